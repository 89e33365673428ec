/*
 * Forwards a view click to the optional number listener with the number fixed at construction.
 */
package app.gift.ui

import adapter.NumberPickerAdapter
import android.view.View

class PositionClickListener(
    private val listener: NumberPickerAdapter.OnNumberClickListener?,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        listener?.onNumberClick(position, v)
    }
}
