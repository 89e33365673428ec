/*
 * Searches plot templates with the shared search text and reloads through loadTemplates when the
 * text changes. Text received while the fragment is not resumed waits in pendingQuery until
 * onResume. queryTemplates calls the search API with type "template" and flat-maps each SearchResp
 * through ActionCallbackAdapter. Its apply invokes TemplateSearchMapper type 0 to give a
 * QueryPlotTemplatesRes.
 */
package app.search

import io.reactivex.Flowable
import app.AppSession
import app.EventType
import functions.asFlatMapper
import com.veldevio.sirius.repository.api.solretix.vo.QueryPlotTemplatesRes
import com.veldevio.sirius.ui.solreTix.SolreTixListFragment
import com.zenravan.im.android.core.event.XEventBus

class SolreTixSearchFragment : SolreTixListFragment() {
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
        binding.recyclerView.setPullRefreshEnabled(false)
    }

    override fun queryTemplates(
        page: Int,
        pageSize: Int
    ): Flowable<QueryPlotTemplatesRes>? {
        val query = query
        // A null or empty query sends no request and returns null.
        if (query.isNullOrEmpty()) {
            return null
        }
        return AppSession.searchApi
            .search(query, "template", page, pageSize)
            .flatMap(
                ActionCallbackAdapter(
                    TemplateSearchMapper(
                        0
                    ),
                    0
                ).asFlatMapper()
            )
    }

    override fun onResume() {
        super.onResume()
        pendingQuery?.let {
            // The pending text is dropped without a reload when it equals the current query, and
            // pendingQuery is cleared either way.
            if (query != it) {
                query = it
                loadTemplates(false, false)
            }
            pendingQuery = null
        }
    }

    private fun onSearchText(query: String) {
        if (isResumed) {
            // Repeating the current text does not reload.
            if (this.query != query) {
                this.query = query
                loadTemplates(false, false)
            }
        } else {
            this.pendingQuery = query
        }
    }
}
