/*
 * Inflates a two-image bar, tints both icons with the input text colour from the UI resource
 * provider, and turns taps on them into string actions for an EmojiActionListener. The listener is
 * set after construction and read only at click time, so taps before setOnEmojiActionListener, or
 * after it is set to null, do nothing.
 */
package com.veldevio.sirius.ui.message.imageEmoji.layout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.message.imageEmoji.EmojiActionListener
import com.zenravan.im.android.ui.manager.IMUIManager
import app.ui.binding.TwoImageBinding

class EmojiBottomLayout constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private var actionListener: EmojiActionListener? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.two_image, this, true)
        val binding = TwoImageBinding.bind(root)
        val addButton = binding.firstImage
        val deleteButton = binding.secondImage
        val uiSupport = IMUIManager.uiResourceProvider
        // Falls back to a fixed dark grey when IMUIManager has no uiResourceProvider.
        val tintColor: Int = uiSupport?.inputTextColor() ?: Color.parseColor("#333333")
        // The add icon goes on secondImage and the emoji_delete icon on firstImage; a drawable
        // that cannot be loaded leaves that image empty.
        ContextCompat.getDrawable(context, R.drawable.add)?.let {
            it.setTint(tintColor)
            deleteButton.setImageDrawable(it)
        }
        ContextCompat.getDrawable(context, R.drawable.emoji_delete)?.let {
            it.setTint(tintColor)
            addButton.setImageDrawable(it)
        }
        // secondImage reports "cancel" and firstImage reports "delete"; these exact strings are
        // what the listener receives.
        deleteButton.setOnClickListener {
            actionListener?.onAction("cancel")
        }
        addButton.setOnClickListener {
            actionListener?.onAction("delete")
        }
    }

    fun setOnEmojiActionListener(listener: EmojiActionListener?) {
        actionListener = listener
    }

    companion object {
        /** The same report deleteButton's click makes: "cancel". */
        @JvmStatic
        fun onEmojiBottomClick(layout: EmojiBottomLayout) = layout.actionListener?.onAction("cancel")
    }
}
