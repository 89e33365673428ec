/*
 * Backs a RecyclerView of group notices and creates a GroupNoticeHolder per row. It owns a private
 * list that setData replaces, and that addData and remove change with matching change
 * notifications. Long presses on a row, or calls to handleLongClick, pass the notice at that
 * position to the listener with "longClick".
 */
package app.group

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.GroupNoticeVo
import com.veldevio.sirius.ui.group.GroupNoticeLongClickListener
import app.voice.AIVoiceActionListener

class GroupNoticeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<GroupNoticeVo>()
    private var listener: GroupNoticeLongClickListener? = null

    fun addData(items: List<GroupNoticeVo>) {
        // Captured before appending, so the inserted range starts at the old end; e.g. 5 items
        // plus 3 new ones notifies positions 5 to 7.
        val startPosition = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(startPosition, items.size)
    }


    fun remove(item: GroupNoticeVo) {
        // Matches by id rather than by reference, and only the first match is removed.
        val index = items.indexOfFirst { it.id == item.id }
        if (index < 0) {
            //如果找不到的，就不做处理
            return
        }
        items.removeAt(index)
        notifyItemRangeRemoved(index, 1)

    }

    fun setListener(listener: AIVoiceActionListener?) {
        // The cast requires the listener to also be a GroupNoticeLongClickListener, or null.
        this.listener = listener as GroupNoticeLongClickListener?
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GroupNoticeHolder).bind(items[position])
        holder.itemView.setOnLongClickListener {
            // The position is read at press time, so it is bounds-checked against the current
            // list.
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION && current < this.items.size) {
                this.listener?.onAction(
                    this.items[current],
                    "longClick"
                )
            }
            // Returning false leaves the long press unconsumed.
            false
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.message_item_2, parent, false)
        return GroupNoticeHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(items: List<GroupNoticeVo>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    companion object {
        /** A long press on a row: the listener gets the notice with "longClick", as the row's own handler does. */
        @JvmStatic
        fun handleLongClick(position: Int, adapter: GroupNoticeAdapter) {
            // getOrNull makes an out-of-range position return without calling the listener.
            adapter.listener?.onAction(adapter.items.getOrNull(position) ?: return, "longClick")
        }
    }
}
