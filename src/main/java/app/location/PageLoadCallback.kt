package app.location

import com.veldevio.sirius.repository.api.map.vo.QueryLocationRes
import com.zenravan.im.android.core.base.BaseSubscriber

/**
 * One page of search results: [loadMore] appends it below the rows shown, otherwise it replaces
 * them; a failure ends the pending refresh or load-more.
 */
class PageLoadCallback(
    private val fragment: LocationSearchFragment,
    private val loadMore: Boolean
) : BaseSubscriber<QueryLocationRes>() {
    override fun onNext(res: QueryLocationRes?) {
        if (res != null) {
            fragment.onLocationsLoaded(res.locations, loadMore)
        }
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        if (e != null) {
            fragment.onLoadError(e, loadMore)
        }
    }
}
