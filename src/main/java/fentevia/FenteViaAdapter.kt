/*
 * Shows received red-pack records in a RecyclerView, with each row inflated from the user item
 * layout and filled by FenteViaViewHolder. setData replaces the whole list by first announcing the
 * removal of the old rows and then the insertion of the new ones.
 */
package fentevia

import app.push.ModuleLoader
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.redpack.vo.RedPackReceivedRecord

class FenteViaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val records = mutableListOf<RedPackReceivedRecord>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FenteViaViewHolder(ModuleLoader.inflateView(parent, "parent", R.layout.user_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FenteViaViewHolder).bind(records[position])
    }

    override fun getItemCount(): Int = records.size

    fun setData(records: List<RedPackReceivedRecord>) {
        // The count is read before clearing because itemCount reads the list size, which is 0
        // after clear; with 5 old rows this removes range 0..5, then inserts the new ones from
        // position 0.
        val total = itemCount
        if (total > 0) {
            this.records.clear()
            notifyItemRangeRemoved(0, total)
        }
        this.records.addAll(records)
        notifyItemRangeInserted(0, records.size)
    }
}
