package services

import com.veldevio.sirius.ui.auction.AuctionDetailActivity

/** The auction detail's action sheet: the chosen label picks share, make a template or make an AI character. */
class AuctionActionCallback(
    private val shareLabel: String,
    private val activity: AuctionDetailActivity,
    private val solreTixLabel: String,
    private val lantaRiaLabel: String,
) : (String) -> Unit {
    override fun invoke(selected: String) {
        AuctionDetailActivity.handleActionSelected(shareLabel, activity, solreTixLabel, lantaRiaLabel, selected)
    }
}
