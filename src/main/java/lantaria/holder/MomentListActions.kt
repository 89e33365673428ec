/*
 * Binds one LantaRia row: bindItem stores the entity and fills the views, bindSelectable shows or
 * hides the more icon, and attachCallback sets who hears the taps. Click listeners are set once in
 * init and go through the companion handlers, which read the holder's item and callback at tap
 * time, so a recycled row acts on what it was last bound to.
 */
package lantaria.holder

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.ui.dialog.ListBottomSheet
import com.google.android.material.imageview.ShapeableImageView
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo
import com.zenravan.im.android.core.base.IMImageLoader
import listener.SmartEntityActionListener

/**
 * One AI character (LantaRia) in a list (app_item_smart_entity): avatar, name and description.
 * A tap opens it; in the user's own list (selectable) a "more" icon offers edit and delete.
 */
class MomentListActions(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val avatarView: ShapeableImageView = itemView.findViewById(R.id.smart_entity_avatar)
    private val nameView: TextView = itemView.findViewById(R.id.smart_entity_name)
    private val descView: TextView = itemView.findViewById(R.id.smart_entity_desc)
    private val moreView: AppCompatImageView = itemView.findViewById(R.id.smart_entity_more)

    /**
     * Both start null: the three action handlers return when no item is bound and do nothing
     * without a callback, so those taps are dropped until bindItem and attachCallback run, though
     * the more sheet still opens.
     */
    private var callback: SmartEntityActionListener? = null
    private var item: LantaRiaVo? = null

    init {
        itemView.setOnClickListener { onPrimaryClick(this) }
        moreView.setOnClickListener { onMoreClick(this) }
    }

    fun attachCallback(callback: SmartEntityActionListener) {
        this.callback = callback
    }

    fun bindItem(lantaRia: LantaRiaVo) {
        item = lantaRia
        IMImageLoader.displayImageUrl(avatarView, lantaRia.avatar)
        nameView.text = lantaRia.nickname
        descView.text = lantaRia.description
        // Text colours are read from AppSession.theme at each bind, so rows bound after a theme
        // change take the new colours.
        nameView.setTextColor(AppSession.theme.textColor(1))
        descView.setTextColor(AppSession.theme.textColor(2))
    }

    /** The user's own characters can be edited or deleted from the row. */
    fun bindSelectable(selectable: Boolean) {
        moreView.visibility = if (selectable) View.VISIBLE else View.GONE
    }

    companion object {
        /** The row itself: opens the character. */
        @JvmStatic
        fun onPrimaryClick(holder: MomentListActions) {
            val item = holder.item ?: return
            holder.callback?.onEntityClick(item)
        }

        /** Edit. */
        @JvmStatic
        fun onPrimaryActionClick(holder: MomentListActions) {
            val item = holder.item ?: return
            holder.callback?.onEditEntity(item)
        }

        /** Delete. */
        @JvmStatic
        fun onSecondaryActionClick(holder: MomentListActions) {
            val item = holder.item ?: return
            holder.callback?.onDelete(item)
        }

        /** The "more" icon: a sheet with edit and delete. */
        @JvmStatic
        fun onMoreClick(holder: MomentListActions) {
            val context = holder.itemView.context
            val edit = context.getString(R.string.edit)
            val delete = context.getString(R.string.delete)
            // The sheet hands back the chosen label, which is matched against the two strings just
            // read, and any other value does nothing. The item is read when a choice is made, not
            // when the sheet opens.
            ListBottomSheet.Launcher.show(context, listOf(edit, delete), null) {
                when (it) {
                    edit -> onPrimaryActionClick(holder)
                    delete -> onSecondaryActionClick(holder)
                }
            }
        }
    }
}
