/*
 * Renders one number of a picker list as a rounded text chip. The chip whose number equals the
 * selected value is filled with the theme tint and given white text, while the rest use the plain
 * themed background. Each bind attaches a click listener that reports this row's number.
 */
package app.gift.ui

import adapter.NumberPickerAdapter
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.ui.binding.TextItemBinding
import com.zenravan.im.android.core.base.extension.setShape

class IndexViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding: TextItemBinding

    init {
        binding = TextItemBinding.bind(view)
    }

    fun bind(
        index: Int,
        selected: Int,
        listener: NumberPickerAdapter.OnNumberClickListener?
    ) {
        val text = binding.text
        text.text = index.toString()
        // For example, index 5 with selected 5 gets the tinted style, and with selected 3 it gets
        // the plain style.
        if (selected == index) {
            text.setShape(AppSession.theme.tintColor(), floatArrayOf(8f, 8f, 8f, 8f))
            text.setTextColor(Color.WHITE)
        } else {
            text.setShape(AppSession.theme.backgroundColor(1), floatArrayOf(8f, 8f, 8f, 8f))
            text.setTextColor(AppSession.theme.textColor(2))
        }
        binding.root.setOnClickListener(
            PositionClickListener(listener, index)
        )
    }
}
