/*
 * Lists bids in a RecyclerView. setData replaces the rows and addData appends to the end, each
 * with a range notification covering only the changed rows.
 */
package app.auction.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.auction.vo.BidVo

class BidListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<BidVo>()
    fun setData(items: List<BidVo>) {
        val prevCount = this.items.count()
        // An empty list skips the removal notice, since a zero-length range has nothing to remove.
        if (prevCount > 0) {
            this.items.clear()
            notifyItemRangeRemoved(0, prevCount)
        }
        this.items.addAll(items)
        // The new rows are announced as inserted across the whole list.
        notifyItemRangeInserted(0, this.items.count())
    }

    fun addData(items: List<BidVo>) {
        val prevCount = this.items.count()
        this.items.addAll(items)
        notifyItemRangeInserted(prevCount, items.count())
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as BidViewHolder
        holder.bind(items[position])
        // Each bind sets a new BidItemClickListener on the row, replacing whatever listener the
        // recycled view held.
        holder.itemView.setOnClickListener(BidItemClickListener())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bid_list, parent, false)
        return BidViewHolder(view)
    }
}
