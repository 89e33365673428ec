/*
 * Holds a mutable list of gift items for a RecyclerView and binds each row through GiftViewHolder,
 * handing it the item, the one selected gift and the click listener. setData replaces the whole
 * list, setSelectedGift stores one gift and rebinds every row so each holder can compare its item
 * against it, and updateGift patches a single row found by id in place.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gift.ui.GiftViewHolder
import adapter.GiftAdapter.OnGiftClickListener as GiftClickListener
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.gift.vo.GiftVo

class GiftAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Shared by every row rather than kept per item; null means no gift is selected.
     */
    private var selectedGift: GiftVo? = null

    private val gifts: MutableList<GiftVo> = mutableListOf()
    private var clickListener: GiftClickListener? = null

    fun setClickListener(l: GiftClickListener?) {
        this.clickListener = l
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedGift(gift: GiftVo?) {
        selectedGift = gift
        notifyDataSetChanged()
    }

    // Only bag gifts are updated; one whose count is no longer positive is removed.
    fun updateGift(g: GiftVo) {
        // Scans by position for the first item with the same id and leaves the list unchanged if
        // none matches. A null count counts as zero, so such a gift is removed. Example: a bag
        // gift with count 3 replaces its row, while count 0 drops it and every later row moves up
        // by one.
        run loop@{
            val count = gifts.size
            var position = 0
            while (position < count) {
                val m = gifts[position]
                if (m.id == g.id) {
                    if (g.isBag == 0) {
                        return@loop
                    }
                    if ((g.count ?: 0L) > 0) {
                        gifts[position] = g
                        this.notifyItemChanged(position)
                        return@loop
                    }
                    gifts.removeAt(position)
                    this.notifyItemRemoved(position)
                    return@loop
                }
                position += 1
            }
        }
    }

    override fun getItemCount(): Int {
        return this.gifts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GiftViewHolder).bind(this.gifts[position], this.selectedGift, this.clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gift_item_gift_recycler, parent, false)
        return GiftViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<GiftVo>) {
        this.gifts.clear()
        this.gifts.addAll(list)
        this.notifyDataSetChanged()
    }

    interface OnGiftClickListener {
        fun onGiftClick(gift: GiftVo, view: View)
    }
}
