/*
 * Holds the list of message search results shown by a RecyclerView and hands each row to a
 * RecordViewHolder for display. Data arrives through addData, which appends, or setData, which
 * replaces the whole list. Clicks on a row go through dispatchClick to the ActionListener set with
 * setClickListener.
 */
package app.click2

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.search.MessageSearchFragment
import app.push.ModuleLoader
import app.listener.ActionListener
import search.MessageRecord
import com.veldevio.sirius.R

class RecordAdapter constructor(private val host: MessageSearchFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: ActionListener? = null
    private val records = ArrayList<MessageRecord>()



    /**
     * Notifies only the appended range, starting at the old size; e.g. 10 existing rows plus 5 new
     * items reports an insertion at positions 10 to 14.
     */
    fun addData(items: List<MessageRecord>) {
        val before = records.size
        records.addAll(items)
        notifyItemRangeInserted(before, items.size)
    }
    @SuppressLint("NotifyDataSetChanged")
    fun setData(items: List<MessageRecord>) {
        records.clear()
        records.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return this.records.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // Every view type gets the same layout, and the !! throws if inflateView returns null.
        val view = ModuleLoader.inflateView(parent, "parent", R.layout.item_small_single_chat_avatar_withchat, parent, false)
        return RecordViewHolder(host, view!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as RecordViewHolder
        val r = this.records[position]
        vh.bind(r)
        // The position is fixed when the row is bound and is looked up in records only when the
        // row is clicked.
        vh.itemView.setOnClickListener { v: View? -> dispatchClick(this, position, vh) }
    }

    fun setClickListener(listener: ActionListener?) {
        this.listener = listener
    }

    companion object {
        @JvmStatic
        fun dispatchClick(adapter: RecordAdapter, position: Int, vh: RecordViewHolder) {
            // Does nothing until a listener is set; otherwise passes the record, the action name
            // "click" and the row view.
            adapter.listener?.let {
                it.onAction(adapter.records[position], "click", vh.itemView)
            }
        }
    }
}
