package app.location

import com.veldevio.sirius.repository.api.map.vo.QueryLocationRes
import com.zenravan.im.android.core.base.BaseSubscriber

/**
 * Places around the location the page was opened with: they fill the list as a first page, and
 * a failure is shown like a failed refresh.
 */
class NearbyLocationSubscriber(private val fragment: LocationSearchFragment) : BaseSubscriber<QueryLocationRes>() {
    override fun onNext(res: QueryLocationRes?) {
        if (res != null) {
            fragment.onLocationsLoaded(res.locations, false)
        }
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        if (e != null) {
            fragment.onLoadError(e, false)
        }
    }
}
