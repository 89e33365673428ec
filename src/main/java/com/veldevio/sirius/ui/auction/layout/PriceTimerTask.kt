package com.veldevio.sirius.ui.auction.layout

import java.util.TimerTask

/** The auction price panel's countdown tick: refreshes the status text on the main thread. */
class PriceTimerTask(private val layout: AuctionPriceLayout) : TimerTask() {
    override fun run() {
        layout.post { AuctionPriceLayout.refreshStatus(layout) }
    }
}
