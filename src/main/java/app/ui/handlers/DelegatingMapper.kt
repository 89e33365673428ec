package app.ui.handlers

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldevio.sirius.ui.auction.AuctionHallActivity
import io.reactivex.functions.Function

/**
 * Kind 1 configures a tab of the auction hall (target is the AuctionHallActivity); kind 2 hands a
 * stream step to the Kotlin function it wraps, as DelegatingHandler does.
 */
class DelegatingMapper<T : Any, R : Any>(val target: Any, val kind: Int) :
    TabLayoutMediator.TabConfigurationStrategy, Function<T, R> {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        AuctionHallActivity.configureTab(target as AuctionHallActivity, tab, position)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: T): R = (target as (Any?) -> Any?).invoke(value) as R
}
