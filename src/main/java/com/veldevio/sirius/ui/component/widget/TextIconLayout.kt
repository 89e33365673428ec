/*
 * Shows an icon beside a text, inflated from text_icon_layout into this LinearLayout and read
 * through AvatarTextBinding3. Callers fill it with setIconAndText or setText, and may restyle the
 * text or resize the icon afterwards.
 */
package com.veldevio.sirius.ui.component.widget

import com.veldevio.sirius.R
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.veldevio.sirius.ui.utils.TextStyles
import com.zenravan.im.android.core.base.utils.AppUtils
import app.ui.binding.AvatarTextBinding3

class TextIconLayout(context: Context) : LinearLayout(context) {
    private val binding = AvatarTextBinding3.bind(
        LayoutInflater.from(context).inflate(R.layout.text_icon_layout, this, true)
    )

    init {
        TextStyles.applyStyle(3, binding.text)
    }

    fun setIconAndText(icon: Drawable?, text: String?) {
        binding.icon.setImageDrawable(icon)
        binding.text.text = text
    }

    fun setText(text: String?) {
        binding.text.text = text
    }

    fun applyBoldStyle(color: Int) {
        val typeface = Typeface.DEFAULT_BOLD
        binding.text.setTextColor(color)
        // TextView.textSize is in sp, so this sets 13sp.
        binding.text.textSize = 13f
        binding.text.setTypeface(typeface)
    }

    fun applyIconSize() {
        val params = binding.icon.layoutParams
        params.width = AppUtils.dp2px(22f)
        params.height = AppUtils.dp2px(22f)
        // Reassigning layoutParams makes the icon request a new layout; changing width and height
        // on the object alone would not.
        binding.icon.layoutParams = params
    }
}
