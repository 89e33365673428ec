/*
 * Keeps the ordered list of plot applications behind a RecyclerView and hands each row to a
 * PlotApplyViewHolder along with the shared action listener. Every change to the list is followed
 * by the matching fine-grained notify call, so the adapter's reported positions always match the
 * list.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listener.ActionListener
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.plot.vo.PlotApplyVo
import plot.holder.PlotApplyViewHolder

/**
 * The applications to join a plot; each row reports "user", "accept" or "reject" to the action
 * listener. setData replaces (a refresh), addData appends a page, updateItem redraws one
 * application after it was reviewed.
 */
class PlotApplyAdapter : RecyclerView.Adapter<PlotApplyViewHolder>() {

    private val applies = ArrayList<PlotApplyVo>()
    private var listener: ActionListener? = null

    fun setActionListener(listener: ActionListener?) {
        this.listener = listener
    }

    fun setData(list: List<PlotApplyVo>) {
        val size = applies.size
        applies.clear()
        // The old size is read before clearing so that the removal notice covers exactly the rows
        // that were there. For example, 8 old rows and 5 new ones give a removal of 0..7, then an
        // insert of 0..4.
        notifyItemRangeRemoved(0, size)
        addData(list)
    }

    fun addData(list: List<PlotApplyVo>) {
        val size = applies.size
        applies.addAll(list)
        notifyItemRangeInserted(size, list.size)
    }

    fun updateItem(apply: PlotApplyVo) {
        val index = applies.indexOfFirst { it.id == apply.id }
        if (index >= 0) {
            applies[index] = apply
            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int = applies.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlotApplyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.user_info2, parent, false)
        return PlotApplyViewHolder(view).apply { setListener(listener) }
    }

    override fun onBindViewHolder(holder: PlotApplyViewHolder, position: Int) {
        // Rebinding sets the listener again, so a listener set after a holder was created still
        // reaches that holder.
        holder.setListener(listener)
        holder.bind(applies[position])
    }
}
