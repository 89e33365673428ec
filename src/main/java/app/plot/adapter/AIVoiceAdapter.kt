/*
 * Keeps its own copy of the AIVoice rows and binds each one to an AIVoiceViewHolder inflated from
 * progress_item. The listener given to setActionListener is handed to a holder when it is created
 * and again on every bind. A listener set after holders exist therefore reaches each row the next
 * time that row is bound.
 */
package app.plot.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.voice.AIVoiceActionListener
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.aimedia.vo.AIVoice
import plot.holder.AIVoiceViewHolder

/**
 * The AI voices to choose from: each row plays its sample and reports "use" to the action
 * listener.
 */
class AIVoiceAdapter : RecyclerView.Adapter<AIVoiceViewHolder>() {

    private val voices = ArrayList<AIVoice>()
    private var listener: AIVoiceActionListener? = null

    fun setActionListener(listener: AIVoiceActionListener?) {
        this.listener = listener
    }

    /**
     * Every old row is removed and every new one inserted, so no row keeps its identity. For
     * example, 3 old and 5 new voices give remove(0, 3) then insert(0, 5).
     */
    fun setData(list: List<AIVoice>) {
        val old = voices.size
        voices.clear()
        notifyItemRangeRemoved(0, old)
        voices.addAll(list)
        notifyItemRangeInserted(0, voices.size)
    }

    override fun getItemCount(): Int = voices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AIVoiceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.progress_item, parent, false)
        return AIVoiceViewHolder(view).apply { setListener(listener) }
    }

    override fun onBindViewHolder(holder: AIVoiceViewHolder, position: Int) {
        // Recycled holders may still carry an older listener, so the current one is set again.
        holder.setListener(listener)
        holder.bind(voices[position])
    }
}
