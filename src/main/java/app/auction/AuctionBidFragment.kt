/*
 * Shows one auction's bids in a paged list. The auction id comes from the fragment arguments. The
 * first page loads from initData, and later pages load when the list asks for more. Each request
 * goes to the auction API with an offset taken from the adapter's current item count, and its
 * subscriber is handed to the fragment's addSubscriber.
 */
package app.auction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import app.auction.ui.BidListAdapter
import app.chat.message.BaseLocationFragment
import app.ui.binding.RecyclerPageBinding
import com.zenravan.im.android.core.base.RxTransform

class AuctionBidFragment : BaseLocationFragment() {
    lateinit var binding: RecyclerPageBinding

    override fun initData() {
        loadBids(false)
    }

    override fun initView() {
        binding.recyclerView.setOnLoadMoreListener { loadBids(true) }
        val adapter = BidListAdapter()
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireActivity()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerPageBinding.inflate(inflater, container)
        return binding.getRoot()
    }

    /**
     * Does nothing if the fragment has no arguments or the list has no adapter yet, so initView
     * must have set the adapter first. The load-more path passes true and starts at the current
     * item count: with 20 bids shown, the offset is 20. initData passes false and starts at 0. A
     * missing auction_id reads as 0, per Bundle.getLong.
     */
    fun loadBids(refresh: Boolean) {
        val args = arguments ?: return
        val fetchId = args.getLong("auction_id")
        val adapter = binding.recyclerView
            .getAdapter() as BidListAdapter?
        if (adapter != null) {
            // Loading more continues after the items already shown
            val position: Int = if (refresh) adapter.getItemCount() else 0
            val subscriber = BidListSubscriber(this, refresh)
            AppSession.auctionApi
                .queryAuctionBids(fetchId, maxResults, position)
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            addSubscriber(subscriber)
        }
    }
}
