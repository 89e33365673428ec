/*
 * A RecyclerView adapter for a plain list of strings, shown through TextViewHolder rows. At most
 * one row is marked as selected, fixed by selectedPosition at construction. A tap on a row sends
 * that row's string to the listener, which must be a ListItemForwarder. setItems replaces the
 * whole list with a removal notice followed by an insertion notice.
 */
package app.ui.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.ListItemForwarder
import app.ui.tag.TagListener
import com.veldevio.sirius.R

class TextListAdapter(private val context: Context, private val selectedPosition: Int?):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<String>()

    private var listener: ListItemForwarder?= null

    fun setItems(menus: List<String>) {
        val itemCount = items.size
        items.clear()
        // Uses the count saved before clear(), so the removal notice matches the rows that were on
        // screen.
        notifyItemRangeRemoved(0, itemCount)
        items.addAll(menus)
        notifyItemRangeInserted(0, menus.size)
    }

    fun setListener(listener: TagListener?) {
        // Any non-null listener that is not a ListItemForwarder makes this cast throw.
        this.listener = listener as ListItemForwarder?
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewHolder = holder as TextViewHolder

        val item = items[position]
        // For example, with selectedPosition 2, only the row at position 2 shows its marker, and
        // with null no row does.
        viewHolder.bind(item, selectedPosition?.let { it == position } ?: false)

        viewHolder.itemView.setOnClickListener {
            listener?.onTagSelected(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TextViewHolder(LayoutInflater.from(context).inflate(R.layout.image_text_item_2, parent, false))
    }

}
