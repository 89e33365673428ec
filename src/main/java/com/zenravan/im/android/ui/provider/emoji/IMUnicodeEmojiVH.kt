/*
 * Holds one emoji cell of the emoji list and shows the emoji text that the adapter binds to it.
 */
package com.zenravan.im.android.ui.provider.emoji

import android.view.View
import androidx.emoji2.widget.EmojiTextView
import androidx.recyclerview.widget.RecyclerView
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.manager.IMUIManager

internal class IMUnicodeEmojiVH(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val emojiTextView: EmojiTextView = itemView.requireViewById(R.id.tv_unicode_emoji)

    /**
     * The cell is tinted once at creation with the input text colour. If the provider or its
     * colour is null, the colour from the layout is kept.
     */
    init {
        IMUIManager.uiResourceProvider?.inputTextColor()?.toInt()?.let {
            emojiTextView.setTextColor(it)
        }
    }

    fun setUnicodeEmoji(emojiText: String) {
        emojiTextView.text = emojiText
    }
}
