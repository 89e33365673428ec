/*
 * Shows nearby users as a two-column paged grid, queried from userApi around the last known
 * location. Until a location is known, each load attempt asks for location permission and only
 * closes the refresh indicator. onLocationReceived stores the first fix, stops updates and starts
 * the first load. Afterwards refresh and load-more page through results by offset in `state`,
 * replacing or appending adapter data.
 */
package app.chat.users

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.AppSession
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.dispatch.ForwardingAdapter
import app.ui.binding.RecyclerListBinding4
import app.ui.clicks.DistanceUserAdapter
import com.veldevio.sirius.repository.api.user.vo.QueryNearbyUsersRes
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform

class NearbyUsersFragment : LikeAnimationFragment() {

    private lateinit var binding: RecyclerListBinding4
    /**
     * Set only while still null, so later fixes do not replace it or trigger another load.
     */
    private var lastLocation: Location? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        maxResults = 30
    }

    private fun loadNearbyUsers(refresh: Boolean, loadMore: Boolean) {
        val lastLoc = lastLocation
        // Without a location no request is sent; the indicator is closed with no error shown.
        if (lastLoc == null) {
            checkLocationPermission()
            finishLoading(null, loadMore)
            return
        }

        // Without a DistanceUserAdapter installed, no request is made and no indicator is closed.
        val adapter = binding.list.getAdapter() as? DistanceUserAdapter ?: return
        // Continue after the loaded items when paging, start over otherwise.
        state = if (loadMore) adapter.itemCount else 0
        object : BaseSubscriber<QueryNearbyUsersRes>() {

            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.let {
                    onLoadError(this@NearbyUsersFragment, e, loadMore)
                }
            }

            override fun onNext(res: QueryNearbyUsersRes) {
                onUsersLoaded(this@NearbyUsersFragment, res, loadMore)
            }
        }.also {
            // Sends the stored coordinates, the page size and the offset, e.g. 30 users from
            // offset 30 on the second page.
            AppSession.userApi.queryNearbyUsers(lastLocation?.latitude ?: 0.0, lastLocation?.longitude
                ?: 0.0, "", maxResults, state)
                .compose(RxTransform.flowableToMain())
                .subscribeWith(it)
            addSubscriber(it)
        }
    }

    /**
     * Passes true to whichever indicator is active, and shows the error only when one is given.
     */
    private fun finishLoading(error: Throwable?, loadMore: Boolean) {
        if (loadMore) {
            binding.list.finishLoadMore(true)
        } else {
            binding.list.finishRefresh(true)
        }
        error?.let {
            showError(it)
        }
    }

    private fun onLoadError(target: NearbyUsersFragment, error: Throwable, loadMore: Boolean) {
        target.finishLoading(error, loadMore)
    }

    private fun onUsersLoaded(target: NearbyUsersFragment, res: QueryNearbyUsersRes, append: Boolean) {
        // With maxResults 30, a reply of 30 users keeps load-more open, while 29 or fewer marks
        // the end.
        val noMoreData = res.users.size < target.maxResults
        if (append) {
            target.binding.list.finishLoadMore(noMoreData)
        } else {
            target.binding.list.finishRefresh(noMoreData)
        }
        val adapter = target.binding.list.getAdapter() as? DistanceUserAdapter ?: return
        if (append) {
            adapter.addData(res.users)
            // Appending keeps existing items; only a refresh replaces the list.
            return
        }
        adapter.setData(res.users)
    }

    override fun onLocationReceived(location: Location?) {
        // Updates stop after the first callback, so only one location is taken.
        stopLocationUpdates()
        if (lastLocation == null) {
            lastLocation = location
            loadNearbyUsers(refresh = false, loadMore = false)
        }
    }

    override fun onLocationReady() {
        val adapter = binding.list.getAdapter() as? DistanceUserAdapter ?: return
        if (adapter.itemCount > 0) {
            binding.list.recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun initData() {
        loadNearbyUsers(refresh = false, loadMore = false)
    }

    /**
     * Refresh and load-more both go through loadNearbyUsers via the companion functions.
     */
    override fun initView() {
        val adapter = DistanceUserAdapter()
        adapter.setHandler(this)
        binding.list.setAdapter(adapter)
        binding.list.setLayoutManager(GridLayoutManager(requireContext(), 2))
        binding.list.setOnRefreshListener { onRefresh(this, it) }
        binding.list.setOnLoadMoreListener { onLoadMore(this, it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecyclerListBinding4.inflate(inflater, container)
        return binding.root
    }

    companion object {

        @JvmStatic
        fun onLoadMore(fragment: NearbyUsersFragment, layout: RefreshLayout) {
            fragment.loadNearbyUsers(refresh = false, loadMore = true)
        }

        @JvmStatic
        fun onRefresh(fragment: NearbyUsersFragment, layout: RefreshLayout) {
            fragment.loadNearbyUsers(refresh = true, loadMore = false)
        }

        /** The pull-to-refresh adapters call it by this name. */
        @JvmStatic
        fun handleRefresh(fragment: NearbyUsersFragment, layout: RefreshLayout) {
            onRefresh(fragment, layout)
        }
    }

}
