/*
 * Lists applications to join the plot from the "plot" extra in a refreshable, pageable list. The
 * first load, pull-to-refresh and load-more all go through loadApplies, which sends the page to
 * showApplies or the failure to onLoadError. Row actions reach reviewApply through
 * ApplyItemClickListener, and onApplyReviewed updates the row and caches the plot with its new
 * apply count.
 */
package com.veldevio.sirius.ui.plot

import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import app.ui.adapter.PlotApplyAdapter
import app.ui.binding.RefreshListBinding3
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.veldevio.sirius.repository.api.plot.vo.PlotApplyReviewReq
import com.veldevio.sirius.repository.api.plot.vo.PlotApplyVo
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import com.veldevio.sirius.repository.api.plot.vo.QueryPlotApplies
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform

class PlotAppliesActivity : BaseActivity() {

    private lateinit var binding: RefreshListBinding3

    companion object {
        const val DEFAULT_ZERO = 0

        fun onRefresh(activity: PlotAppliesActivity, event: RefreshLayout) {
            // A refresh starts again from offset zero and replaces the list.
            activity.loadApplies(true, false)
        }

        fun onLoadMore(activity: PlotAppliesActivity, event: RefreshLayout) {
            // Load-more continues from the current item count and appends.
            activity.loadApplies(false, true)
        }

        /** The load-more of TokenCallbackRouter: same as onLoadMore. */
        fun handleLoadMore(activity: PlotAppliesActivity, event: RefreshLayout) = onLoadMore(activity, event)

        fun onLoadError(activity: PlotAppliesActivity, throwable: Throwable, loadMore: Boolean) {
            if (loadMore) {
                // Only the indicator that the failed request started is closed, and the loaded
                // rows stay as they are.
                activity.binding.refreshRecycler.finishLoadMore(false)
            } else {
                activity.binding.refreshRecycler.finishRefresh(true)
            }
            activity.showErrorMessage(throwable)
        }

        fun showApplies(activity: PlotAppliesActivity, applies: List<PlotApplyVo>, loadMore: Boolean) {
            // A page shorter than the page size means there is nothing more to load
            val noMore = applies.size < activity.getBottomInset()
            if (loadMore) {
                activity.binding.refreshRecycler.finishLoadMore(noMore)
            } else {
                activity.binding.refreshRecycler.finishRefresh(noMore)
            }
            val adapter = activity.binding.refreshRecycler.getAdapter() as? PlotApplyAdapter
                ?: return
            if (loadMore) {
                adapter.addData(applies)
                return
            }
            adapter.setData(applies)
        }

        fun reviewApply(activity: PlotAppliesActivity, apply: PlotApplyVo, status: Int) {
            // The loading dialog is shown before the request. ApplyReviewSubscriber receives the
            // apply and status to handle the response.
            activity.showLoadingDialog()
            val subscriber = ApplyReviewSubscriber(activity, apply, status)
            val req = PlotApplyReviewReq(apply.id, status)
            AppSession.plotApi.reviewPlotApply(req).compose(RxTransform.flowableToMain()).subscribe(subscriber)
            activity.addSubscriber(subscriber)
        }

        // Updates the reviewed item and caches the plot with its new apply count
        @JvmStatic
        fun onApplyReviewed(activity: PlotAppliesActivity, applyCount: Int, apply: PlotApplyVo, status: Int) {
            // The status is set on the item before updateItem, so the row is redrawn with it. With
            // no adapter, only the plot cache is updated.
            apply.status = status
            val adapter = activity.binding.refreshRecycler.getAdapter() as? PlotApplyAdapter
            adapter?.updateItem(apply)
            val plot = activity.getPlot() ?: return
            plot.applyCount = applyCount
            // Example: plot id 42 is cached under the key "plot/42".
            IMCoreManager.setCache("plot/" + plot.id, plot)
        }
    }

    private fun getPlot(): PlotVo? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return intent.getParcelableExtra("plot", PlotVo::class.java)
        else return intent.getParcelableExtra("plot")
    }

    override fun getTitleText(): String {
        // An empty title stands in when no plot is present, since the override is non-null.
        return getPlot()?.title ?: ""
    }

    override fun getToolbar(): Toolbar {
        return binding.emptyState.toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = RefreshListBinding3.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val adapter = PlotApplyAdapter()
        // Row actions go to ApplyItemClickListener, which holds this activity.
        adapter.setActionListener(ApplyItemClickListener(this))
        binding.refreshRecycler.setAdapter(adapter)
        binding.refreshRecycler.setLayoutManager(LinearLayoutManager(this))
        binding.refreshRecycler.setOnRefreshListener { onRefresh(this, it) }
        binding.refreshRecycler.setOnLoadMoreListener { onLoadMore(this, it) }
        // The first load is not a load-more, so it uses offset zero and setData.
        loadApplies(false, false)
    }

    private fun loadApplies(autoLoadEnabled: Boolean, loadMore: Boolean) {
        getPlot()?.let { plot ->
            val adapter = binding.refreshRecycler.getAdapter() as? PlotApplyAdapter
                ?: return@let

            // Example: with 20 rows shown, load-more sets 20 as the value later read by
            // getTitleMode for the query. Every other load sets DEFAULT_ZERO.
            setTitleMode(if (loadMore) adapter.getItemCount() else DEFAULT_ZERO)
            val subscriber = object : BaseSubscriber<QueryPlotApplies>() {
                override fun onError(throwable: Throwable?) {
                    super.onError(throwable)
                    // A null throwable only reaches the base handler.
                    throwable?.let { onLoadError(this@PlotAppliesActivity, throwable, loadMore) }
                }

                override fun onNext(applies: QueryPlotApplies?) {
                    // A null response changes nothing.
                    applies?.let { showApplies(this@PlotAppliesActivity, applies.applies, loadMore) }
                }
            }
            val res = AppSession.plotApi.queryPlotApplies(plot.id,
                getBottomInset(), getTitleMode())
            res.compose(RxTransform.flowableToMain()).subscribe(subscriber)
            addSubscriber(subscriber)
        }
    }

}
