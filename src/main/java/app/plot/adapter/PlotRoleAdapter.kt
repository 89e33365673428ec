/*
 * Shows a mixed list of Any in which a PlotVo gets view type 0 (PlotHolder on view_plot) and every
 * other item gets type 1 (PlotRoleViewHolder). onBindViewHolder casts each item to match its
 * holder, so the list may hold only PlotVo and PlotRoleVo items. The header's click reads
 * actionListener at click time. Role rows get the role listener only when they are bound.
 */
package app.plot.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.plot.listener.PlotRoleActionListener
import app.ui.binding.ViewPlotBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.plot.vo.PlotRoleVo
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import plot.holder.PlotRoleViewHolder
import plot.listener.PlotRoleListener

/**
 * A plot's detail list: the plot itself (PlotVo) as the header row, then one row per role
 * (PlotRoleVo). Role taps go to the role listener, the header's template action to the action
 * listener.
 */
class PlotRoleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holder of the header row, with its binding made once per inflated view.
     */
    private class PlotHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewPlotBinding = ViewPlotBinding.bind(view)
    }

    private var listener: PlotRoleListener? = null
    private var actionListener: PlotRoleActionListener? = null

    /** The rows; assigning a new list redraws them all. */
    var data: MutableList<Any> = ArrayList()
        set(value) {
            // The given list is stored as it is, so later changes made to it from outside are not
            // notified.
            field = value
            notifyDataSetChanged()
        }

    fun setListener(listener: PlotRoleListener?) {
        this.listener = listener
    }

    fun setActionListener(listener: PlotRoleActionListener?) {
        this.actionListener = listener
    }

    override fun getItemCount(): Int = data.size

    /**
     * The header's place comes only from where the PlotVo sits in data; nothing here moves it
     * first.
     */
    override fun getItemViewType(position: Int): Int = if (data[position] is PlotVo) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            PlotHolder(inflater.inflate(R.layout.view_plot, parent, false))
        } else {
            PlotRoleViewHolder(inflater.inflate(R.layout.viewholder_plot_role, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        if (holder is PlotHolder) {
            holder.binding.plotLayout.bindPlot(item as PlotVo)
            // The lambda reads actionListener when clicked, so a later setActionListener applies
            // without rebinding.
            holder.binding.plotLayout.setListener { actionListener?.openTemplate() }
        } else if (holder is PlotRoleViewHolder) {
            holder.setListener(listener)
            // The flag is true when config is null or enableAIVoice() returns false or null; only
            // an explicit true gives false.
            holder.bind(item as PlotRoleVo, AppSession.config?.enableAIVoice() != true)
        }
    }
}
