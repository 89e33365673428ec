/*
 * Lists coin records in a refreshable list fed by AppSession.coinApi.queryCoinRecords. Every load
 * goes through loadRecords: false restarts at offset 0 and replaces the adapter's data, true asks
 * from the current item count and appends. Pull to refresh is wired to a ForwardingHandler,
 * load-more calls loadRecords directly, and each subscription is registered with addSubscriber.
 */
package com.veldevio.sirius.ui.skuPay

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import app.forwarding.ForwardingHandler
import app.reward.CoinRecordAdapter
import app.ui.binding.RefreshListBinding6
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.QueryCoinRecordsRes
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform

/**
 * My coin records, newest first (CoinRecordAdapter): pull to refresh reloads the first page, load-more appends
 * the next one.
 */
class CoinRecordActivity : BaseActivity() {

    companion object {
        /** Pull to refresh (through ForwardingHandler): the first page again, replacing the list. */
        @JvmStatic
        fun handleRefresh(activity: CoinRecordActivity, layout: RefreshLayout) {
            activity.loadRecords(false)
        }
    }

    private lateinit var binding: RefreshListBinding6
    private val adapter = CoinRecordAdapter()

    override fun getTitleText(): String? = getString(R.string.coin_record_title)

    override fun getToolbar(): Toolbar? = binding.headerBar.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        // getToolbar reads binding, so it is inflated before super.onCreate runs.
        binding = RefreshListBinding6.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setOnRefreshListener(ForwardingHandler(this, 0))
        binding.recyclerView.setOnLoadMoreListener { loadRecords(true) }
        // First load on open, the same path as a pull to refresh.
        loadRecords(false)
    }

    private fun loadRecords(loadMore: Boolean) {
        // The offset is the number of records shown when appending, e.g. 20 loaded asks from 20.
        val offset = if (loadMore) adapter.itemCount else 0
        val subscriber = object : BaseSubscriber<QueryCoinRecordsRes>() {
            override fun onNext(t: QueryCoinRecordsRes?) {
                val records = t?.records.orEmpty()
                // A page shorter than the page size is the last one.
                val noMore = records.size < getBottomInset()
                if (loadMore) {
                    binding.recyclerView.finishLoadMore(noMore)
                    adapter.addData(records)
                } else {
                    binding.recyclerView.finishRefresh(true)
                    binding.recyclerView.setNoMore(noMore)
                    adapter.setData(records)
                }
                // Checked after the data change, so an empty refresh or an empty first page shows
                // the empty state.
                binding.recyclerView.setEmptyVisible(adapter.itemCount == 0)
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // Ends whichever indicator this load started, passing false, so the list does not
                // stay in its loading state.
                if (loadMore) binding.recyclerView.finishLoadMore(false) else binding.recyclerView.finishRefresh(false)
                e?.let { showErrorMessage(it) }
            }
        }
        AppSession.coinApi.queryCoinRecords(getBottomInset(), offset).compose(RxTransform.flowableToMain()).subscribe(subscriber)
        addSubscriber(subscriber)
    }
}
