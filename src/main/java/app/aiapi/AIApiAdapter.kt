/*
 * Shows a list of AIApiVo rows in a RecyclerView, highlights the row whose id equals the selected
 * id and passes taps to an AIVoiceActionListener with the action "click". setData replaces the
 * whole list. The entity type is handed to every bind, so set it before data arrives.
 */
package app.aiapi

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.voice.AIVoiceActionListener
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.aiapi.vo.AIApiVo

class AIApiAdapter : RecyclerView.Adapter<AIApiViewHolder>() {
	private val items = ArrayList<AIApiVo>()
	private var listener: AIVoiceActionListener? = null
	private var entityType: String? = null
	private var selectedId: Long? = null

	fun setEntityType(type: String?) {
		entityType = type
	}

	fun setClickListener(listener: AIVoiceActionListener) {
		this.listener = listener
	}

	/**
	 * Stores the id without a redraw, so rows already on screen keep their old highlight until
	 * they are bound again. updateSelectedId redraws every row.
	 */
	fun setSelectedId(selectedId: Long?) {
		this.selectedId = selectedId
	}

	@SuppressLint("NotifyDataSetChanged")
	fun updateSelectedId(selectedId: Long?) {
		this.selectedId = selectedId
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int = items.size

	override fun onBindViewHolder(
		holder: AIApiViewHolder,
		position: Int
	) {
		// Selection is decided by id, so rows that share an id are all highlighted together.
		holder.bind(items[position], entityType, items[position].id == selectedId)
		// The listener gets the item at the row's current position, read when the click happens.
		holder.itemView.setOnClickListener {
			val pos = holder.adapterPosition
			if (pos != RecyclerView.NO_POSITION && pos < items.size) listener?.onAction(items[pos], "click")
		}
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): AIApiViewHolder {
		val view =
			LayoutInflater.from(parent.context).inflate(R.layout.ai_api_item, parent, false)
		return AIApiViewHolder(view)
	}

	/**
	 * Replaces the whole list in two steps. With 3 old rows and 5 new ones, rows 0 to 2 are
	 * reported removed and then rows 0 to 4 inserted.
	 */
	fun setData(list: List<AIApiVo>) {
		val size = items.size
		if (size > 0) {
			items.clear()
			notifyItemRangeRemoved(0, size)
		}
		// After the clear this is always 0. An empty list inserts nothing.
		val start = items.size
		items.addAll(list)
		notifyItemRangeInserted(start, list.size)
	}
}
