/*
 * A tappable text span that calls the chat settings activity's onLinkClicked and draws its text
 * underlined in theme text color 3, replacing the default link color.
 */
package com.veldevio.sirius.ui.message.contact

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.AppSession

class ContactSettingLinkSpan internal constructor(private val activity: ContactChatSettingActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.onLinkClicked()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = AppSession.theme.textColor(3)
        ds.isUnderlineText = true
    }
}
