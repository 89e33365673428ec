package app.ui.handlers

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.veldevio.sirius.ui.auction.AuctionListFragment

/** Load-more of the auction list: the next page is appended. */
class DelegatingFactory(private val fragment: AuctionListFragment) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.loadAuctions(false, true)
    }
}
