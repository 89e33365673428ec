package com.zenravan.im.android.ui.fragment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.databinding.ItemviewPanelMenuBinding
import com.zenravan.im.android.ui.protocol.IMBaseEmojiFragmentProvider

/**
 * The tab row of the emoji panel: one icon per provider, the selected one marked.
 */
class IMEmojiTitleAdapter : RecyclerView.Adapter<IMEmojiTitleAdapter.MenuVH>() {

    interface MenuSelectListener {
        fun onSelected(position: Int)
    }

    class MenuVH(val binding: ItemviewPanelMenuBinding) : RecyclerView.ViewHolder(binding.root)

    private val providers = mutableListOf<IMBaseEmojiFragmentProvider>()
    private var selected = 0
    private var menuSelectListener: MenuSelectListener? = null

    fun setMenuSelectListener(listener: MenuSelectListener?) {
        menuSelectListener = listener
    }

    fun setData(list: List<IMBaseEmojiFragmentProvider>) {
        providers.clear()
        providers.addAll(list)
        notifyDataSetChanged()
    }

    fun setSelected(position: Int) {
        if (position == selected) return
        val old = selected
        selected = position
        notifyItemChanged(old)
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = providers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.itemview_panel_menu, parent, false)
        return MenuVH(ItemviewPanelMenuBinding.bind(view))
    }

    override fun onBindViewHolder(holder: MenuVH, position: Int) {
        providers[position].iconForTitleView(holder.binding.ivMenu, position == selected)
        holder.binding.root.isSelected = position == selected
        holder.itemView.setOnClickListener { handleItemClick(this, holder.bindingAdapterPosition, it) }
    }

    companion object {
        /**
         * A provider that handles the click itself keeps the current tab.
         */
        @JvmStatic
        fun handleItemClick(adapter: IMEmojiTitleAdapter, position: Int, view: View) {
            if (position < 0 || position >= adapter.providers.size) return
            if (adapter.providers[position].menuClicked()) return
            adapter.setSelected(position)
            adapter.menuSelectListener?.onSelected(position)
        }
    }
}
