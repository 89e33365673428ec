/*
 * Feeds a RecyclerView of ranked users. setData replaces the whole list and redraws every row.
 * Each row is inflated from the gift-rank layout and bound with the stored rank color.
 * setRankColor only stores the color, so it reaches rows on their next bind; call it before
 * setData so the first draw already uses it.
 */
package galvovio

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.gift.vo.GalvoVioUserVo

import gift.rank.GalvoVioViewHolder

/**
 * Every row is a GalvoVioViewHolder, so the cast in onBindViewHolder holds.
 */
class GalvoVioAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<GalvoVioUserVo>()
    /**
     * Zero until setRankColor is called, and every row is bound with whatever value is current at
     * bind time.
     */
    private var rankColor = 0

    fun setRankColor(rankColor: Int)
    {
        this.rankColor = rankColor
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GalvoVioViewHolder).bind(items[position], rankColor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_gift_rank, parent, false)
        return GalvoVioViewHolder(itemView)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<GalvoVioUserVo>) {
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // do not show until setData is called again.
        items.clear()
        items.addAll(list)
        // The whole list is replaced, so the full-refresh notify is used instead of per-item
        // changes.
        notifyDataSetChanged()
    }
}
