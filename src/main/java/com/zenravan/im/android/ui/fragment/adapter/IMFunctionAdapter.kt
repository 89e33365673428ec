/*
 * Shows each function provider as an icon-and-title cell; a tap hands that provider the message
 * sender given to the adapter, so the provider acts on this chat.
 */
package com.zenravan.im.android.ui.fragment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.databinding.ItemviewFunctionBinding
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.IMBaseFunctionIVProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender

/**
 * The function panel (album, camera …): a tap runs the provider with the chat's sender.
 */
class IMFunctionAdapter(private val sender: IMMsgSender) : RecyclerView.Adapter<IMFunctionAdapter.FunctionVH>() {

    class FunctionVH(val binding: ItemviewFunctionBinding) : RecyclerView.ViewHolder(binding.root)

    private val providers = mutableListOf<IMBaseFunctionIVProvider>()

    /**
     * Replaces the whole list with a copy of the given providers and redraws every cell; an empty
     * list leaves the panel with no cells.
     */
    fun setData(list: List<IMBaseFunctionIVProvider>) {
        providers.clear()
        providers.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = providers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.itemview_function, parent, false)
        return FunctionVH(ItemviewFunctionBinding.bind(view))
    }

    override fun onBindViewHolder(holder: FunctionVH, position: Int) {
        val provider = providers[position]
        holder.binding.ivFunction.setImageDrawable(provider.icon())
        holder.binding.tvFunction.text = provider.title()
        // The title takes the shared input text color only when a UI resource provider exists and
        // returns one; otherwise the layout's color is kept.
        IMUIManager.uiResourceProvider?.inputTextColor()?.let { holder.binding.tvFunction.setTextColor(it) }
        holder.itemView.setOnClickListener { provider.click(sender) }
    }
}
