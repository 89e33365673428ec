/*
 * Shows a growable list of invite records, each bound by InviteRecordViewHolder into the item_user
 * layout, and tapping a row opens that record's user in UserInfoPreviewActivity. addData appends
 * while setData replaces, and both send range notifications so RecyclerView updates only the
 * changed span.
 */
package app.user.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldevio.sirius.R
import app.push.ModuleLoader
import com.veldevio.sirius.repository.api.user.vo.InviteRecord
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity

class InviteRecordAdapter :
    RecyclerView.Adapter<InviteRecordViewHolder>() {

    private val items = mutableListOf<InviteRecord>()

    fun addData(items: List<InviteRecord>) {
        val start = this.items.size
        this.items.addAll(items)
        // Uses the size before appending as the start, so 3 existing plus 2 new records notifies
        // positions 3 and 4.
        notifyItemRangeInserted(start, items.size)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) =
        InviteRecordViewHolder(ModuleLoader.inflateView(
            parent,
            "parent",
            R.layout.item_user,
            parent,
            false
        ))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: InviteRecordViewHolder, position: Int) {
        holder.bind(items[position])
        // The listener reads items at click time using the position captured when this row was
        // bound.
        holder.itemView.setOnClickListener {
            UserInfoPreviewActivity.Starter.start(
                holder.itemView.context,
                items[position].user,
                false
            )
        }
    }

    fun setData(items: List<InviteRecord>) {
        val size = this.items.size
        if (size > 0) {
            this.items.clear()
            notifyItemRangeRemoved(0, size)
        }
        this.items.addAll(items)
        notifyItemRangeInserted(0, items.size)
    }
}
