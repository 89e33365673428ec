/*
 * Lists profile visitors using VisitUserViewHolder and the gauss_user layout, with the same append
 * and replace notifications as the invite list. A tap opens the visitor's profile only when the
 * signed-in user has a vipLevel above zero, and otherwise opens PurchaseVipActivity. getItems
 * returns the live mutable list, so edits made through it send no notifications.
 */
package app.user.adapters

import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldevio.sirius.R
import app.push.ModuleLoader
import com.veldevio.sirius.repository.api.user.vo.VisitUserVo
import com.veldevio.sirius.ui.skuPay.PurchaseVipActivity
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import app.AppSession

class VisitUserAdapter :
    RecyclerView.Adapter<VisitUserViewHolder>() {

    /**
     * The JvmName rename stops the generated property getter from clashing on the JVM with the
     * explicit getItems below.
     */
    @get:JvmName("itemList")
    val items = mutableListOf<VisitUserVo>()

    fun addData(items: List<VisitUserVo>) {
        val start = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun getItems(): MutableList<VisitUserVo> = items

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) =
        VisitUserViewHolder(ModuleLoader.inflateView(
            parent,
            "parent",
            R.layout.gauss_user,
            parent,
            false
        ))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: VisitUserViewHolder, position: Int) {
        holder.bind(items[position])
        holder.itemView.setOnClickListener {
            val user = AppSession.userData.user

            // A missing user or a null vipLevel counts as 0, so that tap goes to the purchase
            // screen.
            if ((user?.vipLevel ?: 0) > 0) {

                UserInfoPreviewActivity.Starter.start(
                    holder.itemView.context,
                    items[position].user,
                    false
                )

            } else {

                holder.itemView.context.startActivity(
                    Intent(
                        holder.itemView.context,
                        PurchaseVipActivity::class.java
                    )
                )

            }
        }
    }

    fun setData(items: List<VisitUserVo>) {
        val size = this.items.size
        if (size > 0) {
            this.items.clear()
            notifyItemRangeRemoved(0, size)
        }
        this.items.addAll(items)
        notifyItemRangeInserted(0, items.size)
    }
}
