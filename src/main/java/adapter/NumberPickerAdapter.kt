/*
 * Offers a fixed list of seven quantities as a picker row, binding each through IndexViewHolder
 * with its number, the current selection and the click listener.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gift.ui.IndexViewHolder
import com.veldevio.sirius.R

class NumberPickerAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nothing here adds or removes entries, so getItemCount always returns seven.
     */
    private val numbers = arrayListOf(1, 10, 50, 520, 666, 1314, 9999)
    /**
     * Starts at 1 and is passed unchanged to every bind; setSelected rebinds all rows so each
     * holder can redraw against the new value.
     */
    private var selected = 1
    private var listener: OnNumberClickListener? = null

    fun getSelected() = selected

    @SuppressLint("NotifyDataSetChanged")
    fun setSelected(selected: Int) {
        this.selected = selected
        this.notifyDataSetChanged()
    }

    fun setListener(l: OnNumberClickListener?) {
        listener = l
    }

    override fun getItemCount(): Int {
        return numbers.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as IndexViewHolder).bind(numbers[position], selected, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gift_item_plot_recycler, parent, false)
        return IndexViewHolder(view)
    }

    interface OnNumberClickListener {
        fun onNumberClick(num: Int, view: View)
    }
}
