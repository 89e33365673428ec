/*
 * A RecyclerView adapter that lists IconMenuItem rows using item_icon views held by
 * MenuViewHolder. A tap on a row sends that item's title to the listener, which must be a
 * TagClickForwarder. setItems replaces the whole list, notifying the removal of the old rows
 * before the insertion of the new ones.
 */
package app.ui.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.menu.model.IconMenuItem
import app.ui.dialog.TagClickForwarder
import app.ui.tag.TagListener
import com.veldevio.sirius.R

class MenuAdapter(private val context: Context):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<IconMenuItem>()

    private var listener: TagClickForwarder?= null

    fun setItems(menus: List<IconMenuItem>) {
        // The argument must really be an ArrayList, otherwise this cast throws ClassCastException.
        val itemList = menus as ArrayList<IconMenuItem>
        val itemCount = items.size
        items.clear()
        // The old count is captured before clear() so the removal notice covers exactly the rows
        // that were showing.
        notifyItemRangeRemoved(0, itemCount)
        items.addAll(menus)
        notifyItemRangeInserted(0, itemList.size)
    }

    fun setListener(listener: TagListener?) {
        // Any non-null listener that is not a TagClickForwarder makes this cast throw.
        this.listener = listener as TagClickForwarder?
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as MenuViewHolder

        val item = items[position]
        viewHolder.bind(item)

        // The click handler captures the item bound at this moment, so it reports the title of the
        // row the user sees.
        viewHolder.itemView.setOnClickListener {
            listener?.onTagSelected(item.title)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_icon, parent, false))
    }

}
