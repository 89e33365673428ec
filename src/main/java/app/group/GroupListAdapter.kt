/*
 * Shows groups in a RecyclerView and reports row taps to an AIVoiceActionListener with the action
 * "click". setData swaps the whole list with a full refresh. addData appends only groups whose ids
 * are not yet present, so overlapping pages add no duplicates. disableClick only changes holders
 * created afterwards, where it hides the status label, so it must run before rows are first
 * created.
 */
package app.group

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.voice.AIVoiceActionListener
import app.push.ModuleLoader
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.GroupVo

class GroupListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<GroupVo>()

    private var clickable = true
    private var listener: AIVoiceActionListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    fun disableClick() {
        clickable = false
    }

    fun setListener(listener: AIVoiceActionListener) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(items: List<GroupVo>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun addData(items: List<GroupVo>) {
        val currentItems = this.items
        // The seen-id set starts with the current ids and grows as the filter runs, so duplicates
        // inside the incoming list are dropped too. For example, current [1,2] and incoming
        // [2,3,3,4] add [3,4].
        val existInCurrent = currentItems.map { vo -> vo.id }.toMutableSet()
        val notExistInCurrentItems = items.filter {
            if (!existInCurrent.contains(it.id)) {
                existInCurrent.add(it.id)
                return@filter true
            }
            return@filter false
        }
        // Nothing is notified when every incoming group is already shown.
        if (notExistInCurrentItems.isEmpty())
            return
        val current = currentItems.size
        currentItems.addAll(notExistInCurrentItems)
        notifyItemRangeInserted(current, notExistInCurrentItems.size)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as GroupViewHolder
        holder.bind(items[position])

        // The listener is read at tap time, so a listener set after binding still gets the tap.
        // The row is looked up with the position from bind time.
        holder.itemView.setOnClickListener {
            listener?.onAction(items[position], "click")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ModuleLoader.inflateView(parent, "parent", R.layout.item_profile, parent, false)
        val holder = GroupViewHolder(view)
        holder.setStatusVisible(clickable)
        return holder
    }

    companion object {
        /** A tap on a row: the listener gets the group with "click", as the row's own click does. */
        @JvmStatic
        fun onItemClick(adapter: GroupListAdapter, position: Int) {
            // An out-of-range position returns without calling the listener.
            adapter.listener?.onAction(adapter.items.getOrNull(position) ?: return, "click")
        }
    }
}
