package app.auction.ui

import android.view.View

/**
 * Swallows taps: set on a bar or panel that lies over a list, so a tap on it does not fall
 * through to the rows below.
 */
class NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
