/*
 * Parses a selected tag as a numeric id, then shows a one-button dialog whose text is formatted
 * from colon_placeholder with that id and whose button passes the id on to
 * AuctionDetailActivity.onBidClick.
 */
package com.veldevio.sirius.ui.auction

import app.ui.tag.TagListener
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity

class AuctionDetailTagListener(private val activity: AuctionDetailActivity) : TagListener {

    override fun onTagSelected(tag: String) {
        // Tags that are not whole numbers are ignored and show no dialog.
        val auctionUserOid = tag.toLongOrNull() ?: return
        BaseActivity.showSingleButtonDialog(
            activity,
            String.format(activity.getString(R.string.colon_placeholder), auctionUserOid)
        ) {
            AuctionDetailActivity.onBidClick(activity, auctionUserOid, it)
        }
    }
}
