/*
 * Shows a paged feed of moments in a RecyclerView with pull-to-refresh and load-more, and drives
 * one shared video player inline. initView installs the adapter and listeners, initData sets a
 * page size of 15 and loads the first page, and each load runs from loadMoments to
 * handleLoadResult, which replaces the list on refresh and appends on load-more. When scrolling
 * settles, autoPlayCenterItem hands the centred item to playVideoAt; during scrolling,
 * stopPlaybackIfOffscreen releases a video that left the screen. pendingIndex holds the played
 * position for these methods and getCurrentMoment.
 */
package app.moment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.ContentType
import app.FeedTab
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.mapper.ListUtils2
import app.menu.view.ShownItem
import app.moment2.MomentAdapter
import app.ui.binding.RecyclerListBinding3
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.repository.api.moment.vo.QueryMomentsRes
import com.veldevio.sirius.ui.moment.MomentBaseFragment
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform

class MomentListFragment2 : MomentBaseFragment() {

    /**
     * Time cutoff for the Latest feed; only doRefresh renews it, so load-more pages query against
     * the same time as the pages they extend.
     */
    private var severTime: Long = IMCoreManager.getSeverTime()
    private lateinit var binding: RecyclerListBinding3

    private fun loadMoments(isRefresh: Boolean, isLoadMore: Boolean) {
        val adapter = binding.recyclerView.getAdapter() as? MomentAdapter ?: return
        // state is the paging offset: 0 for a first page or refresh, the loaded count for
        // load-more, e.g. 30 after two full pages of 15.
        state = if (isLoadMore) adapter.moments.size else 0

        val callback = object : BaseSubscriber<QueryMomentsRes>() {
            override fun onError(throwable: Throwable?) {
                super.onError(throwable)
                throwable?.let { handleLoadError(it, isLoadMore) }
            }

            override fun onNext(result: QueryMomentsRes) {
                handleLoadResult(result, isLoadMore)
            }
        }
        val type = arguments?.getString("type") ?: FeedTab.Recommend.value
        val query =
            when (type) {
                FeedTab.Follow.value -> AppSession.momentApi.getFollowMoments(maxResults, state)
                FeedTab.Latest.value -> AppSession.momentApi.getLatestMoments(severTime, maxResults, state)
                FeedTab.Liked.value -> AppSession.momentApi.getLikedMoments(maxResults, state)
                FeedTab.Commented.value -> AppSession.momentApi.getCommentedMoments(maxResults, state)
                else -> AppSession.momentApi.getRecommendMoments(maxResults, state)
            }
        query
            .compose(RxTransform.flowableToMain()).subscribe(callback)
        addSubscriber(callback)
    }

    private fun playVideoAt(index: Int, requestAutoPlay: Boolean) {
        // Repeating the playing index does nothing; any other index releases the current video
        // first, even if the checks below then reject it.
        if (pendingIndex == index) return
        pendingIndex?.let {
            videoPlayer!!.release()
            pendingIndex = null
        }
        val pager = binding.recyclerView.recyclerView
        val adapter = binding.recyclerView.getAdapter() as? MomentAdapter
        // A position that was not found, such as -1 from indexOfFirst in previewMedia, stops here
        // after playback has already been released.
        if (adapter == null || index < 0 || index > adapter.itemCount) return
        val item = adapter.getMoment(index) ?: return
        if (!item.hadUnlock()) return
        val resourceList = item.resourceList ?: return
        val resource = ListUtils2.first(resourceList) ?: return
        // Plays only when the first resource is a video and either the caller asks for it or the
        // user has moment video autoplay on.
        if (!(resource.contentType == ContentType.Video.value && item.hadUnlock()
                    && (requestAutoPlay || AppSession.userData.isMomentVideoAutoplay)))
            return
        // Without a ShownItem holder laid out at that position nothing plays and pendingIndex
        // stays null.
        val holder = pager.findViewHolderForLayoutPosition(index)
        if (holder is ShownItem) {
            videoPlayer!!.attachTo(holder.cardView)
            videoPlayer!!.playUrl(resource.content)
            pendingIndex = index
        }
    }

    override fun getCurrentMoment(): MomentVo? {
        val index = pendingIndex ?: return null
        val adapter = binding.recyclerView.getAdapter() as? MomentAdapter ?: return null
        return adapter.moments[index]
    }

    override fun onMomentOpened(moment: MomentVo) {
        val adapter = binding.recyclerView.getAdapter() as? MomentAdapter ?: return
        adapter.updateMoment(moment)
    }

    override fun onLocationReady() {
        val adapter = binding.recyclerView.getAdapter() as? MomentAdapter ?: return
        if (adapter.moments.isEmpty()) return
        binding.recyclerView.recyclerView.smoothScrollToPosition(0)
    }

    override fun initData() {
        maxResults = 15
        loadMoments(false, false)
    }

    override fun initView() {
        super.initView()
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        val adapter = MomentAdapter(binding.recyclerView.recyclerView)
        adapter.setPresenter(this)
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setOnLoadMoreListener { doLoadMore(it) }
        binding.recyclerView.setOnRefreshListener { doRefresh(it) }
        binding.recyclerView.recyclerView.isNestedScrollingEnabled = true
        // Playback follows scrolling: a settled list autoplays the centred item, and any other
        // scroll state checks whether the playing item is still visible.
        binding.recyclerView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayCenterItem()
                } else {
                    stopPlaybackIfOffscreen()
                }
            }
        })
    }

    fun doLoadMore(event: RefreshLayout) {
        loadMoments(false, true)
    }

    private fun doRefresh(event: RefreshLayout) {
        severTime = IMCoreManager.getSeverTime()
        loadMoments(true, false)
    }

    private fun handleLoadError(throwable: Throwable, isLoadMore: Boolean) {
        // Load-more failures pass false and refresh failures pass true to the list's finish calls,
        // then the error is shown.
        if (isLoadMore) {
            binding.recyclerView.finishLoadMore(false)
        } else {
            binding.recyclerView.finishRefresh(true)
        }
        showError(throwable)
    }

    private fun handleLoadResult(result: QueryMomentsRes, isLoadMore: Boolean) {
        if (!isLoadMore) {
            // A first page or refresh replaces the data, so the playing position would no longer
            // match its item and the player is released first.
            videoPlayer!!.release()
            pendingIndex = null
        }
        // Fewer items than a page means the feed is exhausted: with maxResults 15, a reply of 9
        // moments gives done = true, which is passed to the finish call.
        val done = result.moments.size < maxResults
        if (isLoadMore) {
            binding.recyclerView.finishLoadMore(done)
        } else {
            binding.recyclerView.finishRefresh(done)
        }
        val adapter = binding.recyclerView.getAdapter() as? MomentAdapter ?: return
        if (isLoadMore) {
            adapter.addData(result.moments)
        } else {
            adapter.setData(result.moments)
        }
    }

    override fun previewMedia(moment: MomentVo, sharedView: View) {
        if (moment.contentType == ContentType.Video.value) {
            val adapter = binding.recyclerView.getAdapter() as? MomentAdapter ?: return
            // Video moments play inline at the position with the same id and with requestAutoPlay
            // set, so the autoplay setting is bypassed; other content goes to the base preview.
            val index = adapter.moments.indexOfFirst { it.id == moment.id }
            playVideoAt(index, true)
        } else {
            super.previewMedia(moment, sharedView)
        }
    }

    private fun autoPlayCenterItem() {
        val pager = binding.recyclerView.recyclerView
        val centerY = pager.y + pager.height / 2
        val layoutManager = pager.layoutManager as? LinearLayoutManager ?: return
        // Falls back to the last fully visible item when no visible item straddles the centre.
        var bestPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        for (i in first..last) {
            val view = layoutManager.findViewByPosition(i) ?: continue
            // The first visible view whose span strictly contains the centre wins: with the list
            // at y 0 and 1000 tall, centerY is 500 and a view from 300 to 800 is chosen.
            if (view.y < centerY && centerY < view.y + view.height) {
                bestPosition = i
                break
            }
        }
        playVideoAt(bestPosition, false)
    }

    private fun stopPlaybackIfOffscreen() {
        val layoutManager = binding.recyclerView.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val index = pendingIndex ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // Partly visible items still count as on screen; only a playing item outside first..last
        // is released.
        if (index !in first..last) {
            videoPlayer!!.release()
            pendingIndex = null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is set only here, so every method that touches binding must run after the view
        // is created.
        binding = RecyclerListBinding3.inflate(inflater, container)
        return binding.root
    }

    companion object {
        /** The pull-to-refresh of the list (ForwardingHandler): the first page again. */
        @JvmStatic
        fun onRefresh(fragment: MomentListFragment2, layout: RefreshLayout?) {
            layout?.let { fragment.doRefresh(it) }
        }
    }
}
