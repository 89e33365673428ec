/*
 * Holds one section header cell of the emoji list and shows its title text.
 */
package com.zenravan.im.android.ui.provider.emoji

import android.view.View
import androidx.emoji2.widget.EmojiTextView
import androidx.recyclerview.widget.RecyclerView
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.manager.IMUIManager

internal class IMUnicodeEmojiHeaderVH(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val titleView: EmojiTextView = itemView.requireViewById(R.id.tv_header)

    /**
     * The colour is applied once, when the holder is created, not on each bind. If there is no
     * provider or no colour, the layout's colour stays.
     */
    init {
        IMUIManager.uiResourceProvider?.tipTextColor()?.toInt()?.let {
            titleView.setTextColor(it)
        }
    }

    fun setTitle(title: String) {
        titleView.text = title
    }
}
