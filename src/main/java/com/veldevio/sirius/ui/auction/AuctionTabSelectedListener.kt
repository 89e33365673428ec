package com.veldevio.sirius.ui.auction

import com.google.android.material.tabs.TabLayout

/** Colours the auction hall's tab titles: the selected tab in the theme's first colour. */
class AuctionTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        AuctionHallActivity.setTabSelected(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        AuctionHallActivity.setTabSelected(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
