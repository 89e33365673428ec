/*
 * Shows DropMenuModel entries in the emoji_item layout and hands a tapped entry, with an empty
 * string, to the AIVoiceActionListener set through setListener.
 */
package click

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldevio.sirius.R
import app.voice.AIVoiceActionListener

class DropMenuAdapter : RecyclerView.Adapter<DropMenuViewHolder>() {
    private var listener: AIVoiceActionListener? = null
    private val items = arrayListOf<DropMenuModel>()

    fun setListener(listener: AIVoiceActionListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DropMenuViewHolder, position: Int) {
        // Every row shows a divider except the last.
        holder.bind(items[position], position != items.size - 1)
        // This row click listener replaces the one DropMenuViewHolder sets in its init, and the
        // position is captured at bind time.
        holder.itemView.setOnClickListener {
            listener?.onAction(items[position], "")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropMenuViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.emoji_item, parent, false)
        return DropMenuViewHolder(view)
    }

    fun setData(items: List<DropMenuModel>) {
        val removedCount = this.items.size
        this.items.clear()
        // The old rows are announced as removed before the new rows are inserted from 0; for
        // example, 3 old and 5 new items give a removal of 3 rows and an insertion of 5.
        this.notifyItemRangeRemoved(0, removedCount)
        val insertStart = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(insertStart, this.items.size)
    }
}
