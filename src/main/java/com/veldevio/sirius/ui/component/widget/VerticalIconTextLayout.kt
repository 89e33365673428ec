/*
 * Shows an icon with a text, inflated from vertical_icon_text_layout and read through
 * AvatarTextBinding3, the same binding TextIconLayout uses. The text gets TextStyles style 3 at
 * creation; setTextStyle and applyIconSize restyle it later, and iconView hands the image view to
 * callers.
 */
package com.veldevio.sirius.ui.component.widget

import com.veldevio.sirius.R
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.veldevio.sirius.ui.utils.TextStyles
import com.zenravan.im.android.core.base.utils.AppUtils
import app.ui.binding.AvatarTextBinding3

class VerticalIconTextLayout @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private val binding = AvatarTextBinding3.bind(
        LayoutInflater.from(context).inflate(R.layout.vertical_icon_text_layout, this, true)
    )

    init {
        TextStyles.applyStyle(3, binding.text)
    }

    val iconView: AppCompatImageView
        get() = binding.icon

    fun setIconAndText(icon: Drawable?, text: String?) {
        binding.icon.setImageDrawable(icon)
        binding.text.text = text
    }

    fun setText(text: String?) {
        binding.text.text = text
    }

    /**
     * Uses Typeface.DEFAULT, so any bold set earlier is dropped; textSize is in sp.
     */
    fun setTextStyle(textSize: Float, textColor: Int) {
        val typeface = Typeface.DEFAULT
        binding.text.setTextColor(textColor)
        binding.text.textSize = textSize
        binding.text.setTypeface(typeface)
    }

    fun applyIconSize() {
        val params = binding.icon.layoutParams
        params.width = AppUtils.dp2px(18f)
        params.height = AppUtils.dp2px(18f)
        // Assigning layoutParams back triggers a relayout at 18dp square.
        binding.icon.layoutParams = params
    }


}
