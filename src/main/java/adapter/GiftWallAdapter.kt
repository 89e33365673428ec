/*
 * Shows gift wall entries in a RecyclerView through GiftWallViewHolder, binding each with one
 * shared selectable flag. setData swaps the whole list, and updateGift replaces the entry whose
 * gift has the same id.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gift.ui.GiftWallViewHolder
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.gift.vo.GiftWallVo

class GiftWallAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<GiftWallVo> = mutableListOf()
    private var selectable: Boolean = false

    /**
     * Only stored here; rows already on screen keep the old value until they are bound again.
     */
    fun setSelectable(b: Boolean) {
        selectable = b
    }

    fun updateGift(item: GiftWallVo) {
        var index = 0
        for (i in items) {
            if (i.gift.id == item.gift.id) {
                items[index] = item
                notifyItemChanged(index)
                break
            }
            index += 1
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GiftWallViewHolder).bind(this.selectable, this.items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gift_item_gift_wall_recycler, parent, false)
        return GiftWallViewHolder(view)
    }

    fun setData(items: List<GiftWallVo>) {
        // Removal is reported with the old count before the insert. After the clear, start is 0,
        // so for 5 old and 3 new items this reports 5 rows removed, then 3 inserted from 0.
        var start = this.items.size
        this.items.clear()
        this.notifyItemRangeRemoved(0, start)
        start = this.items.size
        this.items.addAll(items)
        this.notifyItemRangeInserted(start, this.items.size)
    }

}
