package app.auction.ui

import android.view.View

/** A bid row takes the tap so it doesn't fall through to the list behind; a bid has no detail page. */
class BidItemClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
