/*
 * A row holder for the icon menu that binds an item's title and icon resource into the item_icon
 * layout. The text style and a shadowed background are set once, when the holder is created, and
 * bind() only changes the content.
 */
package app.ui.menu

import android.view.View
import com.veldevio.sirius.ui.utils.TextStyles
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.menu.model.IconMenuItem
import app.ui.binding.ItemIconBinding
import app.auction.AuctionUtils
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.base.utils.ShapeUtils

class MenuViewHolder (view: View):RecyclerView.ViewHolder(view) {

    internal val binding = ItemIconBinding.bind(view)

    init {

        TextStyles.applyStyle(1, binding.titleText)

        // The shadow drawable is sized to the full screen width and 72dp high and reads theme
        // colours once, so later theme changes do not reach holders that already exist.
        binding.contentLayout.background = ShapeUtils.createShadowDrawable(view.context, AppUtils.instance().screenWidth, AppUtils.dp2px(72f), AppSession.theme.backgroundColor(1), AuctionUtils.withAlphaColor(0.2f, 7), AppUtils.dp2px(16f), AppUtils.dp2px(4f))
    }

    fun bind(menu: IconMenuItem) {
        binding.run {
            titleText.text = menu.title
            iconImage.setImageResource(menu.icon)
        }
    }
}
