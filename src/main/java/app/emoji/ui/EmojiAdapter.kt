/*
 * Shows a list of emojis in a RecyclerView and reports taps to one optional listener. setData
 * replaces the whole list and redraws every row. Each bound row's click looks up its emoji by the
 * position captured at bind time, and the static dispatchClick helper looks it up by index in the
 * same way.
 */
package app.emoji.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.database.entity.ImageEmoji

class EmojiAdapter : RecyclerView.Adapter<EmojiViewHolder>() {

    private var listener: Listener? = null
    private val emojis = ArrayList<ImageEmoji>()

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return emojis.size
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        val model = emojis[position]
        holder.bind(model)
        // The click reads the list at the bind-time position, so it relies on rows being rebound
        // after each setData, which notifyDataSetChanged triggers.
        holder.itemView.setOnClickListener {
            listener?.onEmojiClicked(emojis[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.icon_item, parent, false)
        return EmojiViewHolder(view)

    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(items: List<ImageEmoji>) {
        // Clearing first means the items fully replace the old contents, and an empty list empties
        // the grid.
        emojis.clear()
        emojis.addAll(items)
        notifyDataSetChanged()
    }

    interface Listener {
        fun onEmojiClicked(emoji: ImageEmoji)
    }

    companion object {
        /** A tap on the item at index: hands its emoji to the listener (ignored while none is set). */
        @JvmStatic
        fun dispatchClick(adapter: EmojiAdapter, index: Int) {
            adapter.listener?.onEmojiClicked(adapter.emojis[index])
        }
    }
}
