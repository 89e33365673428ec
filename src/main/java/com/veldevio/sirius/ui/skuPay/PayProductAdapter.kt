/*
 * Holds its own list of products, replaced by setData, and binds each to an item_text row with the
 * name, the tinted price and the buy label; what a purchase does is left to the caller's onBuy
 * lambda.
 */
package com.veldevio.sirius.ui.skuPay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.push.ViewStyler
import app.ui.binding.ItemTextBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.pay.vo.PayProductVo
import com.veldevio.sirius.ui.utils.TextStyles

/** The coin packs or VIP plans the pay API sells, one row each (name, price); a tap on a row hands it to [onBuy]. */
class PayProductAdapter(private val onBuy: (PayProductVo) -> Unit) : RecyclerView.Adapter<PayProductAdapter.Holder>() {

    class Holder(view: View, val binding: ItemTextBinding) : RecyclerView.ViewHolder(view)

    private val items: MutableList<PayProductVo> = ArrayList()

    fun setData(data: List<PayProductVo>) {
        items.clear()
        /**
         * addAll copies the references, so later changes to the caller's list do not show until
         * setData runs again.
         */
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text, parent, false)
        val binding = ItemTextBinding.bind(view)
        // The styling depends on no product, so it is applied once per holder here rather than on
        // every bind.
        TextStyles.applyStyle(1, binding.firstText)
        TextStyles.applyStyle(2, binding.thirdText)
        ViewStyler.applyStyle(1, binding.dividerView)
        return Holder(view, binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = items[position]
        holder.binding.firstText.text = product.name
        holder.binding.secondText.text = product.price
        holder.binding.secondText.setTextColor(AppSession.theme.tintColor())
        holder.binding.thirdText.text = holder.itemView.context.getString(R.string.purchase_buy)
        // The lambda captures this position's product and is replaced on each bind, so a recycled
        // row buys what it now shows.
        holder.itemView.setOnClickListener { onBuy(product) }
    }

    override fun getItemCount(): Int = items.size
}
