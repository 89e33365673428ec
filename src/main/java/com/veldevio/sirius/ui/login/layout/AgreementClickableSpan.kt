/*
 * Clickable span for the user-agreement link. A tap opens WebViewActivity with the localized
 * agreement title and the agreementRegister URL from the session config. The text is drawn in the
 * theme tint color with no underline.
 */
package com.veldevio.sirius.ui.login.layout

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.web.WebViewActivity

class AgreementClickableSpan(private val layout: AgreementLayout) : ClickableSpan() {
    
    override fun onClick(widget: View) {
        // If the config or its agreementRegister is null, the tap does nothing.
        AppSession.config?.agreementRegister?.let { url ->
            val context = layout.context
            val title = ContextCompat.getString(
                layout.context,
                R.string.user_agreement
            )
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun updateDrawState(paint: TextPaint) {
        super.updateDrawState(paint)
        paint.apply {
            color = AppSession.theme.tintColor()
            isUnderlineText = false
        }
    }
}
