package moment.tag

import android.view.View

/** A row of a tag grid was tapped: its view, its item and its position. */
interface OnItemClickListener {
    fun onItemClick(itemView: View, item: Any, position: Int)
}
