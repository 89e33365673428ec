/*
 * Shows SolreTix templates and plot roles in one RecyclerView. setTemplateCallback and setHandler
 * store the listeners that onCreateViewHolder hands to each new holder, so holders created before
 * those calls get null. setData chooses its change notifications by comparing list sizes, and
 * updateRole replaces one role in place.
 */
package app.plot.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.AppSession
import com.veldevio.sirius.R
import app.plot.template.SolreTixViewHolder2

import com.veldevio.sirius.repository.api.plot.vo.PlotRoleVo
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo
import com.veldevio.sirius.ui.solreTix.SolreTixActivity
import com.veldevio.sirius.ui.solreTix.SolreTixCallback

import app.voice.AIVoiceActionListener
import plot.listener.PlotRoleListener
import plot.holder.PlotRoleViewHolder

/**
 * SolreTixVo rows use view type 1, and every other item uses type 2 and is bound as a
 * PlotRoleVo. An item of any other class throws ClassCastException at bind.
 */
class MixedPlotAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItems returns this same list, not a copy.
     */
    private val items = arrayListOf<Any>()
    private var activity: SolreTixActivity? = null
    private var templateCallback: SolreTixCallback? = null
    fun getItems(): ArrayList<Any> {
        return items
    }

    fun setTemplateCallback(templateCallback: AIVoiceActionListener) {
        // Throws ClassCastException if the listener is not a SolreTixCallback.
        this.templateCallback = templateCallback as SolreTixCallback
    }

    fun setHandler(listener: PlotRoleListener) {
        // Throws ClassCastException if the listener is not a SolreTixActivity.
        this.activity = listener as SolreTixActivity
    }

    fun setData(items: List<Any>) {
        // Example: with 3 items held, 3 new items give a changed range of 0 to 3, while 5 new
        // items give 3 removals followed by 5 insertions at 0.
        if (this.items.isNullOrEmpty()) {
            this.items.addAll(items)
            notifyItemRangeInserted(0, items.size)
        } else {
            if (this.items.size == items.size) {
                this.items.clear()
                this.items.addAll(items)
                notifyItemRangeChanged(0, this.items.size)
            } else {
                val size = this.items.size
                this.items.clear()
                notifyItemRangeRemoved(0, size)
                this.items.addAll(items)
                notifyItemRangeInserted(0, items.size)
            }
        }
    }

    fun updateRole(plotRoleVo: PlotRoleVo) {
        // Only a PlotRoleVo with the same id matches, and no match leaves the list and views
        // unchanged.
        val pos = items.indexOfFirst { it is PlotRoleVo && it.id == plotRoleVo.id }

        if (pos != -1) {
            items[pos] = plotRoleVo
            notifyItemChanged(pos)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is SolreTixVo -> {
                1
            }
            else -> {
                2
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // The type is read again from the item's class at bind time, so it matches the one used in
        // onCreateViewHolder.
        if (viewType == 1) {
            holder as SolreTixViewHolder2
            holder.bind(items[position] as SolreTixVo)
        } else {
            holder as PlotRoleViewHolder
            // The flag is true when the config is null or enableAIVoice() is not true.
            holder.bind(items[position] as PlotRoleVo,
                AppSession.config?.enableAIVoice() != true)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.viewholder_plot_template2, parent, false)
            val holder = SolreTixViewHolder2(
                view
            )
            holder.setListener(templateCallback)
            return holder
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.viewholder_plot_role, parent, false)
            val holder = PlotRoleViewHolder(
                view
            )
            holder.setListener(activity)
            return holder
        }
    }
}
