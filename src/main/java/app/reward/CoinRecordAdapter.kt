/*
 * Keeps the coin-change records for a list and tells RecyclerView about exact inserted and removed
 * ranges. setData replaces the list and addData appends to it.
 */
package app.reward

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.push.ModuleLoader
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.UserCoinRecord

class CoinRecordAdapter : RecyclerView.Adapter<CoinRecordViewHolder>() {
    private val items: MutableList<UserCoinRecord> = ArrayList()

    /**
     * Clears the old rows before inserting the new ones. With 2 old rows and 6 new ones, rows 0–1
     * are removed, then rows 0–5 are inserted. An empty old list skips the removal.
     */
    fun setData(data: List<UserCoinRecord>) {
        val size = items.size
        if (size > 0) {
            items.clear()
            notifyItemRangeRemoved(0, size)
        }
        items.addAll(data)
        notifyItemRangeInserted(0, data.size)
    }

    /**
     * Appends after the current end: with 20 rows, 10 more are inserted as rows 20–29.
     */
    fun addData(data: List<UserCoinRecord>) {
        val size = items.size
        items.addAll(data)
        notifyItemRangeInserted(size, data.size)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CoinRecordViewHolder {
        val view = ModuleLoader.inflateView(viewGroup, "parent", R.layout.coin_record_adapter_layout, viewGroup, false)
        return CoinRecordViewHolder(view)
    }

    override fun onBindViewHolder(holder: CoinRecordViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
