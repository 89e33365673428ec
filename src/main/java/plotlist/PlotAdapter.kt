/*
 * Holds the plot cards of a plot list and binds each one through PlotCardViewHolder. setData
 * replaces the whole list, and addData appends the next page after the rows already shown.
 */
package plotlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import plot.holder.PlotCardViewHolder

/**
 * The plot cards of a plot list, two to a row: setData replaces the list (a refresh), addData
 * appends a further page.
 */
class PlotAdapter : RecyclerView.Adapter<PlotCardViewHolder>() {

    private val plots = ArrayList<PlotVo>()

    fun setData(list: List<PlotVo>) {
        // The old count is taken before clearing so the removal can be announced first and the
        // insertion after it. For example, with 20 cards replaced by 8, rows 0 to 19 are removed
        // and then rows 0 to 7 are inserted.
        val old = plots.size
        plots.clear()
        notifyItemRangeRemoved(0, old)
        plots.addAll(list)
        notifyItemRangeInserted(0, plots.size)
    }

    fun addData(list: List<PlotVo>) {
        val start = plots.size
        plots.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = plots.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlotCardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_plot_user, parent, false)
        return PlotCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlotCardViewHolder, position: Int) {
        holder.bind(plots[position])
    }
}
