/*
 * Shows a growing list of auctions in a RecyclerView. setData replaces all rows and addData
 * appends a page. Each row's holder reports taps to the fragment given at construction.
 */
package app.auction.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.auction.vo.AuctionVo
import com.veldevio.sirius.ui.auction.AuctionListFragment

class AuctionListAdapter(private val fragment: AuctionListFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<AuctionVo>()
    fun setData(items: List<AuctionVo>) {
        val prevCount = this.items.count()
        this.items.clear()
        // The old count is announced as removed before addData inserts the new rows from position
        // 0, since the list is empty by then.
        notifyItemRangeRemoved(0, prevCount)
        this.addData(items)
    }

    fun addData(items: List<AuctionVo>) {
        val prevCount = this.items.count()
        this.items.addAll(items)
        notifyItemRangeInserted(prevCount, items.count())
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds AuctionViewHolder.
        val holder = holder as AuctionViewHolder
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_auction_list, parent, false)
        val holder = AuctionViewHolder(view)
        holder.setCallback(fragment)
        return holder
    }
}
