/*
 * Feeds a RecyclerView a flat list in which each entry is either a tappable emoji or a section
 * header, chosen by its isEmoji flag. setEmoji replaces the list and redraws. RecyclerView then
 * asks getItemViewType, builds the matching holder in onCreateViewHolder and fills it in
 * onBindViewHolder. Tapping an emoji cell passes its text to onEmojiSelected.
 */
package com.zenravan.im.android.ui.provider.emoji

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenravan.im.android.ui.R

internal class IMUnicodeEmojiAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled only by setEmoji, which copies the caller's items into this list rather than keeping
     * the caller's list.
     */
    private val emojis: MutableList<UnicodeEmojiItem> = mutableListOf()
    var onEmojiSelected: OnEmojiSelected? = null

    override fun getItemCount() = emojis.size

    /**
     * The view type must match the holder class that onCreateViewHolder builds, because
     * onBindViewHolder casts the holder by this type.
     */
    override fun getItemViewType(position: Int): Int {
        return emojis[position].let {
            if (it.isEmoji) TYPE_ITEM else TYPE_HEADER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == TYPE_ITEM) {
            (holder as? IMUnicodeEmojiVH)?.setUnicodeEmoji(emojis[position].text)
            // If no listener is set, the tap does nothing.
            holder.itemView.setOnClickListener {
                onEmojiSelected?.onSelected(emojis[position].text)
            }
        } else {
            (holder as? IMUnicodeEmojiHeaderVH)?.setTitle(emojis[position].text)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than TYPE_ITEM falls through to a header cell.
        if (viewType == TYPE_ITEM) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.itemview_unicode_emoji, parent, false)
            return IMUnicodeEmojiVH(view)
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.itemview_unicode_emoji_header, parent, false)
        return IMUnicodeEmojiHeaderVH(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setEmoji(emojis: List<UnicodeEmojiItem>) {
        this.emojis.clear()
        this.emojis.addAll(emojis)
        notifyDataSetChanged()
    }

    class UnicodeEmojiItem(val text: String, val isEmoji: Boolean)

    interface OnEmojiSelected {
        fun onSelected(unicodeEmoji: String)
    }

    companion object {
        const val TYPE_ITEM = 1
        const val TYPE_HEADER = 0
    }
}
