/*
 * RecyclerView adapter over tip records: setData replaces the list and addData appends to it, and
 * each sends range notifications for exactly the positions that changed. Each bind passes the
 * adapter's listener to the holder before binding the record, so a later setListener reaches a
 * holder at its next bind.
 */
package sytavex

import app.voice.AIVoiceActionListener
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.push.ModuleLoader
import com.veldevio.sirius.repository.api.gift.vo.TipRecordVo
import com.veldevio.sirius.R

class TipRecordAdapter : RecyclerView.Adapter<TipRecordViewHolder>() {
    private var listener: AIVoiceActionListener? = null

    private val data = ArrayList<TipRecordVo>()

    fun addData(recordVos: List<TipRecordVo>) {
        // The insert position is the old size; for example, 10 items plus 5 new ones notifies an
        // insertion at 10 for 5 items.
        val pos = data.count()
        data.addAll(recordVos)
        notifyItemRangeInserted(pos, recordVos.count())
    }

    fun setListener(clickListener: AIVoiceActionListener?) {
        listener = clickListener
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    override fun onBindViewHolder(holder: TipRecordViewHolder, position: Int) {
        holder.setListener(listener)
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, vt: Int): TipRecordViewHolder {
        val view = ModuleLoader.inflateView(parent, "parent", R.layout.user_item2, parent, false)
        return TipRecordViewHolder(view)
    }

    fun setData(recordVos: List<TipRecordVo>) {
        val preSize = data.count()
        // A removal is notified only when there was something to remove.
        if (preSize != 0) {
            data.clear()
            notifyItemRangeRemoved(0, preSize)
        }

        data.addAll(recordVos)
        notifyItemRangeInserted(0, data.count())
    }


}
