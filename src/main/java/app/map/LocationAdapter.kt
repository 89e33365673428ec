/*
 * Shows a list of places as tappable address rows and reports the tapped place to one optional
 * listener. setData replaces the whole list and addData appends a page. Both tell RecyclerView
 * which exact ranges changed rather than refreshing everything. The adapter owns its own copy of
 * the items, so later changes to a passed-in list are not seen.
 */
package app.map

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.push.ModuleLoader
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.map.vo.LocationVo

class LocationAdapter : RecyclerView.Adapter<LocationViewHolder>() {
    private val items: MutableList<LocationVo> = ArrayList()
    private var listener: SelectionListener? = null

    fun setListener(listener: SelectionListener?) {
        this.listener = listener
    }

    /**
     * Sends the removal before the insertion so RecyclerView sees two consistent ranges. With 3
     * old rows and 5 new ones, rows 0–2 are removed and then rows 0–4 are inserted. An empty list
     * skips the removal.
     */
    fun setData(data: List<LocationVo>) {
        val size = items.size
        if (size != 0) {
            items.clear()
            notifyItemRangeRemoved(0, size)
        }
        items.addAll(data)
        notifyItemRangeInserted(0, data.size)
    }

    /**
     * New rows start at the old end. With 10 rows, adding 4 inserts rows 10–13.
     */
    fun addData(data: List<LocationVo>) {
        val size = items.size
        items.addAll(data)
        notifyItemRangeInserted(size, data.size)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LocationViewHolder {
        val view = ModuleLoader.inflateView(viewGroup, "parent", R.layout.location_adapter_layout, viewGroup, false)
        return LocationViewHolder(view)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        holder.bind(items[position])
        // The click reads the item at the position given to this bind, looked up at the moment of
        // the click. Without a listener, a tap does nothing.
        holder.itemView.setOnClickListener {
            listener?.onLocationClick(items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /** A row of the list was tapped: the place it shows was picked. */
    interface SelectionListener {
        fun onLocationClick(location: LocationVo)
    }

    companion object {
        /** A tap on a row: the listener gets the place it shows. */
        @JvmStatic
        fun dispatchClick(adapter: LocationAdapter, position: Int) {
            // An out-of-range position returns without calling the listener, so no index exception
            // is thrown.
            adapter.listener?.onLocationClick(adapter.items.getOrNull(position) ?: return)
        }
    }
}
