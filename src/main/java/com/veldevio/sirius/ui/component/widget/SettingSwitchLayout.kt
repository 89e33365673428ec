/*
 * Shows a setting row made of a title, a content text and an icon whose selected state stands for
 * the switch. The row inflates setting_switch_layout into itself and reads it through
 * BadgeItemBinding. setData, setChecked and isChecked all go through iconImage.isSelected, which
 * is the only place the switch state lives.
 */
package com.veldevio.sirius.ui.component.widget

import com.veldevio.sirius.R
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.veldevio.sirius.ui.utils.TextStyles
import app.ui.binding.BadgeItemBinding

class SettingSwitchLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : RelativeLayout(context, attrs) {
    private val binding = BadgeItemBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.setting_switch_layout, this, true)
    )

    init {
        TextStyles.applyStyle(1, binding.labelText)
        TextStyles.applyStyle(2, binding.countText)
    }

    /**
     * A null title or content keeps the text already shown, while state is always applied.
     */
    fun setData(title: String?, content: String?, state: Boolean) {
        title?.let { binding.labelText.text = it }
        content?.let { binding.countText.text = it }
        binding.iconImage.isSelected = state
    }

    fun setTitleColor(color: Int?) {
        binding.labelText.setTextColor(color!!)
    }

    /**
     * Nothing in this class flips the selection on click; isChecked changes only through
     * setChecked or setData.
     */
    fun setOnSwitchClickListener(listener: OnClickListener?) {
        binding.iconImage.setOnClickListener(listener)
    }

    fun setChecked(checked: Boolean) {
        binding.iconImage.isSelected = checked
    }

    val isChecked: Boolean
        get() = binding.iconImage.isSelected

    fun setTitleSize(textSize: Float?) {
        binding.labelText.textSize = textSize!!
    }

    fun resetTypeface() {
        binding.labelText.setTypeface(Typeface.DEFAULT, Typeface.DEFAULT.style)
    }

    companion object {
        const val DEFAULT_STYLE: Int = 0
    }
}
