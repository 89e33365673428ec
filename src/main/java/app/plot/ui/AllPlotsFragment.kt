/*
 * Lists every plot instead of one category's plots by calling queryAllPlots and passing each page
 * through a SearchResultMapper before the base list shows it.
 */
package app.plot.ui

import app.AppSession
import com.veldevio.sirius.repository.api.plot.vo.QueryPlotsRes
import io.reactivex.Flowable
import app.search.SearchResultMapper

class AllPlotsFragment : PlotListFragment() {
    override fun queryPlots(
        limit: Int,
        offset: Int
    ): Flowable<QueryPlotsRes>? {
        return AppSession.plotApi.queryAllPlots(limit, offset).flatMap { SearchResultMapper(3).invoke(it) as Flowable<QueryPlotsRes> }
    }
}
