/*
 * Shows plots in a paged staggered grid and gets each page from queryPlots, which subclasses may
 * override. The base version queries by the PlotCategoryVo passed as the "category" argument and
 * returns null without one. loadPlots needs the binding from onCreateView and the PlotAdapter
 * installed by initView, and it returns without querying if that adapter is absent. A refresh
 * replaces the list starting at offset 0, load-more appends from the current item count, and every
 * subscriber is registered through addSubscriber.
 */
package app.plot.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.AppSession
import app.chat.message.BaseLocationFragment
import com.veldevio.sirius.repository.api.plot.vo.QueryPlotsRes
import com.veldevio.sirius.repository.api.solretix.vo.PlotCategoryVo
import com.veldevio.sirius.ui.component.layout.FixedStaggeredGridLayoutManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import app.ui.binding.RecyclerPageBinding2
import io.reactivex.Flowable
import plotlist.PlotAdapter

open class PlotListFragment : BaseLocationFragment() {
    lateinit var binding: RecyclerPageBinding2
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerPageBinding2.inflate(inflater, container)
        return binding.root
    }

    override fun initView() {
        binding.recyclerList.setAdapter(PlotAdapter())
        binding.recyclerList.recyclerView
            .setLayoutManager(FixedStaggeredGridLayoutManager())
        binding.recyclerList.setOnLoadMoreListener {
            // Load-more appends the next page without a loading indicator.
            loadPlots(false, true)
        }
        binding.recyclerList.setOnRefreshListener {
            state = 0
            loadPlots(true, false)
        }
    }

    /**
     * When a location becomes available, a non-empty list scrolls back to the top, and an empty
     * list is left as it is.
     */
    override fun onLocationReady() {
        ((binding.recyclerList.getAdapter() as? PlotAdapter)?.itemCount?.takeIf { it > 0 })?.let {
            binding.recyclerList.recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun initData() {
        loadPlots(false, false)
    }

    fun loadPlots(showLoading: Boolean, append: Boolean) {
        val adapter = binding.recyclerList.getAdapter() as? PlotAdapter ?: return
        // Offset for the request: with 20 items already shown, append asks from offset 20, while
        // the first load and a refresh ask from 0.
        state = if (append) adapter.itemCount else 0
        val subscriber = object : BaseSubscriber<QueryPlotsRes>() {
            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.let {
                    // Errors finish the refresh with true and leave load-more open for another try.
                    if (append) {
                        binding.recyclerList.finishLoadMore(false)
                    } else {
                        binding.recyclerList.finishRefresh(true)
                    }
                    showError(it)
                }
            }

            override fun onNext(t: QueryPlotsRes) {
                // A page shorter than maxResults ends paging; for example, with maxResults 20, a
                // page of 7 plots sets noMore and disables further load-more.
                val noMore = t.plots.size < maxResults
                if (append) {
                    binding.recyclerList.finishLoadMore(noMore)
                } else {
                    binding.recyclerList.finishRefresh(noMore)
                }
                // The adapter is looked up again on delivery, and if it is gone the page is
                // dropped after the refresh or load-more state has been finished.
                val innerAdapter =
                    binding.recyclerList.getAdapter() as? PlotAdapter ?: return
                if (append) {
                    innerAdapter.addData(t.plots)
                } else {
                    innerAdapter.setData(t.plots)
                }
            }
        }
        // Results are moved to the main thread before the subscriber touches views, and a null
        // Flowable means no subscription is made.
        queryPlots(maxResults, state)
            ?.compose(RxTransform.flowableToMain())?.subscribe(subscriber)
        addSubscriber(subscriber)
    }

    open fun queryPlots(limit: Int, offset: Int): Flowable<QueryPlotsRes>? {
        // TIRAMISU and newer use the typed getParcelable overload, and older versions use the
        // untyped one.
        val category =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getParcelable(
                "category",
                PlotCategoryVo::class.java
            )
            else arguments?.getParcelable<PlotCategoryVo>("category")
        return if (category != null) {
            AppSession.plotApi.queryPlotsByCategory(category.id, limit, offset)
        } else {
            null
        }
    }
}
