/*
 * Searches smart entities by the shared search text. Each SearchText event reaches onSearchText,
 * which either reloads at once or, while the fragment is not resumed, holds the text until
 * onResume. queryPage then sends the current query to the search API with type "smart_entity". It
 * flat-maps each SearchResp through SearchResultMapper type 0 into a QuerySmartEntitiesRes.
 */
package app.search

import io.reactivex.Flowable
import app.AppSession
import app.EventType
import app.ui.handlers.ConfigCallbackRouter
import com.veldevio.sirius.repository.api.lantaRia.vo.QuerySmartEntitiesRes
import com.veldevio.sirius.ui.lantaRia.LantaRiaListFragment
import com.zenravan.im.android.core.event.XEventBus

class LantaRiaSearchFragment : LantaRiaListFragment() {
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
        // Pull-to-refresh is switched off, so the list reloads only through new search text.
        binding.refreshRecyclerView.setPullRefreshEnabled(false)
    }

    override fun queryPage(
        page: Int,
        pageSize: Int
    ): Flowable<QuerySmartEntitiesRes>? {
        val query = query
        // A null or empty query builds no request, and null is returned instead of a stream.
        if (query.isNullOrEmpty()) {
            return null
        }
        return AppSession.searchApi
            .search(query, "smart_entity", page, pageSize)
            .flatMap(
                ConfigCallbackRouter(
                    SearchResultMapper(
                        0
                    ),
                    1
                ) as io.reactivex.functions.Function<com.veldevio.sirius.repository.api.search.vo.SearchResp, Flowable<QuerySmartEntitiesRes>>
            )
    }

    override fun onResume() {
        super.onResume()
        pendingQuery?.let {
            // The pending text is dropped without a reload when it already equals query, and
            // pendingQuery is cleared either way.
            if (query != it) {
                query = it
                loadData(false, false)
            }
            pendingQuery = null
        }
    }

    fun onSearchText(query: String) {
        if (isResumed) {
            if (this.query != query) {
                this.query = query
                loadData(false, false)
            }
        } else {
            // Only the latest text is kept while not resumed; earlier pending text is overwritten.
            this.pendingQuery = query
        }
    }
}
