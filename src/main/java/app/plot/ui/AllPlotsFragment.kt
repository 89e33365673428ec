package app.plot.ui

import app.AppSession
import com.veldevio.sirius.repository.api.plot.vo.QueryPlotsRes
import io.reactivex.rxjava3.core.Flowable
import app.search.SearchResultMapper

/**
 * Ignores any category argument and pages through all plots, mapped by SearchResultMapper.
 */
class AllPlotsFragment : PlotListFragment() {
    override fun queryPlots(
        limit: Int,
        offset: Int
    ): Flowable<QueryPlotsRes>? {
        return AppSession.plotApi.queryAllPlots(limit, offset).flatMap(SearchResultMapper())
    }
}
