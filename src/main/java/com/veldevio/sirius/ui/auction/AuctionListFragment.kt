/*
 * Shows a pull-to-refresh, load-more staggered grid of auctions and fetches pages through
 * requestAuctions, which subclasses override to supply the actual request. loadAuctions picks the
 * offset, sets each listener's finish state from the result and either replaces or appends the
 * adapter's data. setFilter stores a keyword and sort order and reloads from the start. Tapping an
 * item opens the auction's detail screen.
 */
package com.veldevio.sirius.ui.auction

import io.reactivex.Flowable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auction.ui.AuctionListAdapter
import app.chat.message.BaseLocationFragment
import app.ui.binding.FragmentAuctionListBinding
import app.ui.handlers.DelegatingFactory
import app.ui.handlers.DelegatingHandler
import app.voice.AIVoiceActionListener
import com.veldevio.sirius.repository.api.auction.vo.AuctionVo
import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionListResp
import com.veldevio.sirius.ui.component.layout.FixedStaggeredGridLayoutManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform

open class AuctionListFragment : BaseLocationFragment(), AIVoiceActionListener {
    lateinit var binding: FragmentAuctionListBinding
    var keyword: String? = null
        private set
    var sortOrder: String? = null
        private set

    /**
     * Jumps the list back to the top once a location is available, but only when there are items
     * to scroll.
     */
    override fun onLocationReady() {
        val adapter = binding.refreshList.getAdapter() as? AuctionListAdapter ?: return
        if (adapter.itemCount > 0) {
            binding.refreshList.recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun initView() {
        val adapter = AuctionListAdapter(this)
        binding.refreshList.setAdapter(adapter)
        binding.refreshList.recyclerView.layoutManager = FixedStaggeredGridLayoutManager()
        binding.refreshList.setOnRefreshListener { loadAuctions(true, false) }
        binding.refreshList.setOnLoadMoreListener(DelegatingFactory(this))
        loadAuctions(false, false)
    }

    /**
     * The base version returns null, so loadAuctions sends no request until a subclass overrides
     * this.
     */
    open fun requestAuctions(limit: Int, offset: Int): Flowable<QueryAuctionListResp>? = null

    fun loadAuctions(refresh: Boolean, loadMore: Boolean) {
        val adapter = binding.refreshList.getAdapter() as? AuctionListAdapter ?: return
        // A load-more starts at the count already shown, so with 40 auctions listed the next
        // request uses offset 40; refreshes and filter changes start at 0.
        state = if (loadMore) adapter.itemCount else 0
        val subscriber = object : BaseSubscriber<QueryAuctionListResp>() {
            override fun onError(ex: Throwable?) {
                super.onError(ex)
                ex ?: return
                if (loadMore) {
                    binding.refreshList.finishLoadMore(false)
                } else {
                    binding.refreshList.finishRefresh(false)
                }
                showError(ex)
            }

            override fun onNext(resp: QueryAuctionListResp) {
                // a short page means there is nothing more to load
                val noMore = resp.auctions.size < maxResults
                if (loadMore) {
                    binding.refreshList.finishLoadMore(noMore)
                } else {
                    binding.refreshList.finishRefresh(noMore)
                }
                (binding.refreshList.getAdapter() as? AuctionListAdapter)?.apply {
                    if (loadMore) {
                        addData(resp.auctions)
                    } else {
                        setData(resp.auctions)
                    }
                }
            }
        }
        requestAuctions(maxResults, state)
            ?.compose(RxTransform.flowableToMain())
            ?.subscribe(subscriber)
        // The subscriber is also registered when no request was made.
        addSubscriber(subscriber)
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAuctionListBinding.inflate(inflater, container)
        return binding.root
    }

    /**
     * Reloads from offset 0 and replaces the whole list, so results loaded under the old filter
     * are dropped.
     */
    fun setFilter(keyword: String?, sortOrder: String?) {
        this.keyword = keyword
        this.sortOrder = sortOrder
        loadAuctions(false, false)
    }

    /**
     * Values that are not AuctionVo are ignored.
     */
    override fun onAction(value: Any, extra: String) {
        val entity = value as? AuctionVo ?: return
        AuctionDetailActivity.AuctionLauncher.start(requireActivity(), entity)
    }
}
