/*
 * Offers the Unicode emoji tab in every session. Its title icon is the emoji drawable tinted with
 * the host's input text colour, and each page request gets a new IMUnicodeEmojiFragment.
 */
package com.zenravan.im.android.ui.provider.emoji

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.fragment.IMBaseEmojiFragment
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.IMBaseEmojiFragmentProvider

/**
 * The Unicode emoji tab of the emoji panel, at the given position.
 */
class IMUnicodeEmojiEmojiProvider(private val position: Int) : IMBaseEmojiFragmentProvider() {

    override fun position(): Int = position

    override fun support(session: Session): Boolean = true

    override fun iconForTitleView(view: ImageView, selected: Boolean) {
        val drawable = ContextCompat.getDrawable(view.context, R.drawable.ic_msg_emoji)
        // With no resource provider the drawable keeps its own colour.
        IMUIManager.uiResourceProvider?.inputTextColor()?.let { drawable?.setTint(it) }
        view.setImageDrawable(drawable)
        // Selection goes on the view, so one drawable serves both tab states.
        view.isSelected = selected
    }

    override fun newFragment(): IMBaseEmojiFragment = IMUnicodeEmojiFragment()
}
