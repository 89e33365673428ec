/*
 * Lists SolreTixVo items in a single row layout for a SolreTixListFragment. Each holder gets that
 * fragment as its listener when created, and each bind passes editable to setLoadingState. setData
 * clears the list and then reuses addData, while replace and remove act on the first item whose id
 * matches.
 */
package app.plot.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import com.veldevio.sirius.R

import app.plot.template.SolreTixViewHolder

import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo
import com.veldevio.sirius.ui.solreTix.SolreTixListFragment

class SolreTixAdapter(private val listener: SolreTixListFragment, private val editable: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = arrayListOf<SolreTixVo>()

    /**
     * Example: with 4 items held, setData of 6 notifies 4 removals from 0 and then 6 insertions at
     * 0.
     */
    fun setData(items: List<SolreTixVo>) {
        val size = this.items.size
        this.items.clear()
        notifyItemRangeRemoved(0, size)

        this.addData(items)
    }

    /**
     * New items are appended, so the insert range starts at the old size: 10 items plus 5 notifies
     * an insertion at 10 of 5.
     */
    fun addData(items: List<SolreTixVo>) {
        val size = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(size, items.size)
    }

    fun replace(item: SolreTixVo) {
        // The labeled run lets return@replace stop after the first match, so at most one item is
        // replaced and one change notified.
        kotlin.run replace@{
            items.forEachIndexed { index, vo ->
                if (vo?.id == item.id) {
                    items[index] = item
                    notifyItemChanged(index)
                    return@replace
                }
            }
        }
    }

    fun remove(t: SolreTixVo) {
        // An id not in the list leaves it unchanged.
        val index = items.indexOfFirst { it.id == t.id }
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SolreTixViewHolder).bind(items[position])
        // Runs after bind on every rebind.
        holder.setLoadingState(editable)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.viewholder_plot_template, parent, false)
        val holder = SolreTixViewHolder(
            view
        )
        holder.setListener(listener)
        return holder
    }
}
