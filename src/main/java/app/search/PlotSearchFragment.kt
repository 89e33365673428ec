/*
 * Searches plots with the shared search text, kept in query and reloaded through loadPlots
 * whenever it changes. Text that arrives while the fragment is not resumed goes to pendingQuery
 * and is applied in onResume. queryPlots asks the search API for type "plot" and flat-maps each
 * SearchResp through ForwardingCallback. Its apply invokes SearchResponseMapper type 0 to build a
 * QueryPlotsRes, with an empty list when plots is null.
 */
package app.search

import io.reactivex.Flowable
import app.AppSession
import app.EventType
import functions.asFlatMapper
import app.plot.ui.PlotListFragment
import com.veldevio.sirius.repository.api.plot.vo.QueryPlotsRes
import com.zenravan.im.android.core.event.XEventBus

class PlotSearchFragment : PlotListFragment() {
    private var query: String? = null
    // Search text received while the fragment was not resumed; applied in onResume
    private var pendingQuery: String? = null

    override fun initEvent() {
        super.initEvent()
        XEventBus.observe<String>(this, EventType.SearchText.value) {
            onSearchText(it)
        }
    }

    override fun initView() {
        super.initView()
        binding.recyclerList.setPullRefreshEnabled(false)
    }

    override fun queryPlots(
        page: Int,
        pageSize: Int
    ): Flowable<QueryPlotsRes>? {
        val query = query
        // No search text means no request: null is returned instead of a stream.
        if (query.isNullOrEmpty()) {
            return null
        }
        return AppSession.searchApi
            .search(query, "plot", page, pageSize)
            .flatMap(
                ForwardingCallback(
                    SearchResponseMapper(
                        0
                    ),
                    0
                ).asFlatMapper()
            )
    }

    override fun onResume() {
        super.onResume()
        pendingQuery?.let {
            if (query != it) {
                query = it
                loadPlots(false, false)
            }
            pendingQuery = null
        }
    }

    fun onSearchText(query: String) {
        if (isResumed) {
            if (this.query != query) {
                this.query = query
                loadPlots(false, false)
            }
        } else {
            // Only the latest text is held; earlier pending text is overwritten.
            this.pendingQuery = query
        }
    }
}
