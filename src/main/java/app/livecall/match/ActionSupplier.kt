/*
 * Picks one of two jobs by mode and returns the result as Any. Mode 0 treats the wrapped context
 * as the floating service and returns what resuming the match yields. Any other mode treats it as
 * the auction hall and returns its sort menu entries.
 */
package app.livecall.match

import android.content.ContextWrapper
import app.auction.SortCreateTimeAction
import app.auction.SortCreateTimeDescAction
import app.auction.SortCurrentPriceAscAction
import app.auction.SortCurrentPriceDescAction
import click.DropMenuModel
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.auction.AuctionHallActivity
import com.veldevio.sirius.ui.match.LiveMatchFloatingService

/**
 * Mode 0 resumes matching on the floating service; any other mode builds the
 * auction hall's sort menu entries.
 */
class ActionSupplier(
    val context: ContextWrapper,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                // The as-cast throws ClassCastException when mode 0 is paired with a context other
                // than LiveMatchFloatingService.
                val service = context as LiveMatchFloatingService
                LiveMatchFloatingService.onResumeMatching(service)
            }
            else -> {
                val activity = context as AuctionHallActivity
                val items: ArrayList<DropMenuModel> = ArrayList()
                // Entries keep the order they are added in: create time descending, create time
                // ascending, price descending, price ascending.
                items.add(
                    DropMenuModel(
                        activity.getString(R.string.sort_create_desc),
                        null,
                        R.drawable.lib_core_bg_drop_menu_selected,
                        action = SortCreateTimeDescAction(activity)
                    )
                )
                // Unlike the other entries, this action is a lambda, so a new
                // SortCreateTimeAction(activity, 0) is built and run on every click.
                items.add(
                    DropMenuModel(
                        activity.getString(R.string.sort_create_asc),
                        null,
                        R.drawable.lib_core_bg_drop_menu_normal,
                        action = { SortCreateTimeAction(activity, 0).invoke() }
                    )
                )
                items.add(
                    DropMenuModel(
                        activity.getString(R.string.sort_price_desc),
                        null,
                        R.drawable.lib_core_bg_drop_menu_selected,
                        action = SortCurrentPriceDescAction(activity)
                    )
                )
                items.add(
                    DropMenuModel(
                        activity.getString(R.string.sort_price_asc),
                        null,
                        R.drawable.lib_core_bg_drop_menu_normal,
                        action = SortCurrentPriceAscAction(activity)
                    )
                )
                // The list of four entries leaves as Any, so the caller must cast it back.
                items
            }
        }
    }
}
