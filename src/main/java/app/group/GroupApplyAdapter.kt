/*
 * Lists group join applications in a RecyclerView. setData replaces the whole list and addData
 * appends a page, each with range notifications, while updateApply swaps one entry in place by id.
 * onCreateViewHolder hands the click listener to each new holder, so the listener must be set
 * before holders are created; later calls to setListener do not reach existing holders.
 */
package app.group

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listener.ActionListener
import app.push.ModuleLoader
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.GroupMemberApplyVo
import com.veldevio.sirius.ui.group.GroupMemberApplyClickListener

class GroupApplyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<GroupMemberApplyVo>()

    private var listener: GroupMemberApplyClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Accepts the general ActionListener type but casts it, so anything that is not a
     * GroupMemberApplyClickListener throws here.
     */
    fun setListener(listener: ActionListener) {
        this.listener = listener as GroupMemberApplyClickListener
    }

    /**
     * Reports removal of the old range before inserting the new one. For example, 5 old items and
     * 3 new ones give remove(0,5) then insert(0,3). An empty old list skips the removal.
     */
    fun setData(items: List<GroupMemberApplyVo>) {
        val len = this.items.size
        if (len != 0) {
            this.items.clear()
            notifyItemRangeRemoved(0, len)
        }
        this.items.addAll(items)
        notifyItemRangeInserted(0, this.items.size)
    }

    fun addData(items: List<GroupMemberApplyVo>) {
        val len = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(len, items.size)
    }

    /**
     * Only the first item with a matching id is replaced, and an unknown id is ignored.
     */
    fun updateApply(apply: GroupMemberApplyVo) {
        items.indexOfFirst { it.id == apply.id }.takeIf { it >= 0 }?.also {
            items[it] = apply
            notifyItemChanged(it)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as GroupMemberApplyHolder
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ModuleLoader.inflateView(parent, "parent", R.layout.item_session_member_apply, parent, false)
        val holder = GroupMemberApplyHolder(view)
        holder.setListener(listener)
        return holder
    }
}
