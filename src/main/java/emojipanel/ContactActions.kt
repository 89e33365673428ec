package emojipanel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.emoji.TabProvider
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.databinding.ItemviewPanelMenuBinding
import com.zenravan.im.android.ui.fragment.adapter.IMEmojiTitleAdapter

/**
 * The tab row of the input bar's emoji panel (BottomInputLayout): one icon per tab provider, the
 * selected one marked; a tap on a selectable tab selects it and tells the menu listener.
 */
class ContactActions : RecyclerView.Adapter<IMEmojiTitleAdapter.MenuVH>() {

    private val tabs = ArrayList<TabProvider>()
    private var selected = 0
    private var listener: IMEmojiTitleAdapter.MenuSelectListener? = null

    fun setMenuSelectListener(listener: IMEmojiTitleAdapter.MenuSelectListener?) {
        this.listener = listener
    }

    /** Items that are not tab providers are left out. */
    fun setData(list: List<Any>) {
        tabs.clear()
        list.forEach { if (it is TabProvider) tabs.add(it) }
        notifyDataSetChanged()
    }

    fun setSelected(position: Int) {
        if (position == selected) return
        val old = selected
        selected = position
        notifyItemChanged(old)
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = tabs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IMEmojiTitleAdapter.MenuVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.itemview_panel_menu, parent, false)
        return IMEmojiTitleAdapter.MenuVH(ItemviewPanelMenuBinding.bind(view))
    }

    override fun onBindViewHolder(holder: IMEmojiTitleAdapter.MenuVH, position: Int) {
        tabs[position].bindIcon(holder.binding.ivMenu)
        holder.binding.root.isSelected = position == selected
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index < 0 || index >= tabs.size) return@setOnClickListener
            // A tab that can't be chosen (the "add" tab) still reports the tap, but keeps the mark.
            if (tabs[index].isSelectable()) setSelected(index)
            listener?.onSelected(index)
        }
    }
}
