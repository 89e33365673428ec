/*
 * Holds (Contact, BasisUserVo) pairs and hands each row's pair, with the ContactItemListener, to
 * the ContactLayout of the inflated contact layout, which draws it. setData replaces the list and
 * addData appends. updateContact swaps in a changed contact but keeps its user.
 */
package app.contact.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContactBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.zenravan.im.android.core.db.entity.Contact

/** Rows of contacts paired with their users, drawn by ContactLayout. */
class ContactUserAdapter : RecyclerView.Adapter<ContactUserAdapter.Holder>() {
    private val items = ArrayList<Pair<Contact, BasisUserVo>>()
    private var listener: ContactItemListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ContactBinding = ContactBinding.bind(view)
    }

    fun setItemListener(listener: ContactItemListener?) {
        this.listener = listener
    }

    fun setData(list: List<Pair<Contact, BasisUserVo>>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<Pair<Contact, BasisUserVo>>) {
        // The inserted range starts at the old size: 10 rows plus 5 reports positions 10 to 14.
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /** Replaces the stored contact with the same id and redraws its row. */
    fun updateContact(contact: Contact) {
        // Only the first row with that id is replaced; an id not in the list changes nothing.
        val index = items.indexOfFirst { it.first.id == contact.id }
        if (index < 0) return
        items[index] = Pair(contact, items[index].second)
        notifyItemChanged(index)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.contact, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (contact, user) = items[position]
        holder.binding.contactLayout.bind(contact, user, listener)
    }

    companion object {
        /** A tap on a row opens its user. */
        @JvmStatic
        fun onItemClick(adapter: ContactUserAdapter, position: Int) {
            // A position outside the list, such as NO_POSITION (-1), is ignored. The tap reports
            // the row's user, not its contact.
            val item = adapter.items.getOrNull(position) ?: return
            adapter.listener?.onUserClick(item.second)
        }
    }
}
