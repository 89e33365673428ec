/*
 * Shows a paged list of moments with pull-to-refresh and load-more, and plays a moment's video
 * inline inside its card. initView sets up the adapter, wires the refresh and load-more callbacks
 * to requestMoments, and starts the first load. Each page goes through handleLoadResult, which
 * either replaces the adapter data or appends to it. The shared pendingIndex holds the adapter
 * position whose video is playing. playVideoAt sets it, and it is cleared on a refresh or when
 * stopVideoIfOffscreen finds that position outside the visible range. When scrolling goes idle,
 * playCenterVideo picks the item at the vertical centre of the list to play.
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
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.menu.view.MomentViewHolder
import app.mapper.ListUtils2
import app.moment2.MomentAdapter2
import app.search.SearchResponseMapper
import app.ui.binding.ListRecyclerBinding
import com.veldevio.sirius.repository.api.moment.vo.MomentResourceVo
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.repository.api.moment.vo.QueryMomentsRes
import com.veldevio.sirius.ui.component.widget.RecyclerViewAtViewPager2
import com.veldevio.sirius.ui.moment.MomentBaseFragment
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import io.reactivex.Flowable

open class MomentListFragment : MomentBaseFragment() {
    /**
     * Assigned in onCreateView; every method and companion helper reads it, so none of them may
     * run before the view is created or the lateinit access throws.
     */
    private lateinit var binding: ListRecyclerBinding

    /**
     * Overridable hook so subclasses can supply a different adapter; initView uses whatever this
     * returns.
     */
    open fun createAdapter(recyclerView: RecyclerViewAtViewPager2): MomentAdapter2 {
        return MomentAdapter2(recyclerView, true)
    }

    /**
     * Overridable source of pages; each response is flat-mapped through the search mapper and cast
     * to the moments result type.
     */
    open fun queryMoments(maxResult: Int, start: Int): Flowable<QueryMomentsRes> {
        // The API takes the page size first and the offset second.
        return AppSession.momentApi.queryMoments(maxResult, start).flatMap { SearchResponseMapper(2).invoke(it) as Flowable<QueryMomentsRes> }
    }

    /**
     * Scrolls back to the top only when the adapter exists and already holds moments; otherwise
     * nothing happens.
     */
    override fun onLocationReady() {
        val adapter: MomentAdapter2? = binding.recyclerView.getAdapter() as? MomentAdapter2
        if (adapter == null || adapter.moments.isEmpty()) {
        } else {
            binding.recyclerView.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * The adapter must be set before requestMoments runs, because requestMoments returns without
     * loading when no adapter is attached.
     */
    override fun initView() {
        super.initView()
        var layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.setLayoutManager(layoutManager)
        var adapter = createAdapter(binding.recyclerView.recyclerView)
        adapter.setMomentCallback(this)
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setOnRefreshListener { refresh(this, it) }
        binding.recyclerView.setOnLoadMoreListener { loadMore(this, it) }
        requestMoments(false, true)
        binding.recyclerView.recyclerView.isNestedScrollingEnabled = true
        // Idle state (0) triggers centre autoplay; any dragging or settling state only checks
        // whether the playing item has left the screen.
        binding.recyclerView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == 0) {
                    playCenterVideo(this@MomentListFragment)
                    return
                }
                stopVideoIfOffscreen(this@MomentListFragment)
            }
        })
    }

    /**
     * Videos are played inline in the list instead of opening the base preview; other content
     * types fall through to super.
     */
    override fun previewMedia(moment: MomentVo, sharedElement: View) {
        if (moment.contentType == ContentType.Video.value) {
            val adapter: MomentAdapter2? = binding.recyclerView.getAdapter() as? MomentAdapter2
            if (adapter != null) {
                // Linear search by id for the moment's adapter position; if it is not found, or
                // there is no adapter, nothing is played.
                var index = -1
                var i = 0
                val momentIterator = adapter.moments.iterator()
                while (momentIterator.hasNext()) {
                    val next = momentIterator.next() as MomentVo
                    if (next.id == moment.id) {
                        index = i
                        break
                    }
                    i++
                }
                if (index < 0) {
                    return
                }
                // A manual tap skips the autoplay setting check.
                playVideoAt(index, true)
                return
            }
            return
        }
        super.previewMedia(moment, sharedElement)
    }

    /**
     * A changed moment is dropped from the list rather than refreshed in place.
     */
    override fun onMomentChanged(moment: MomentVo) {
        val adapter: MomentAdapter2? = binding.recyclerView.getAdapter() as? MomentAdapter2
        if (adapter == null) {
            return
        } else {
            adapter.removeMoment(moment)
        }
    }

    /**
     * Refreshes the opened moment's item in the adapter.
     */
    override fun onMomentOpened(moment: MomentVo) {
        val adapter: MomentAdapter2? = binding.recyclerView.getAdapter() as? MomentAdapter2
        if (adapter == null) {
            return
        } else {
            adapter.updateMomentItem(moment)
        }
    }

    /**
     * Lets the adapter move the pinned moment to its new position.
     */
    override fun onPinned(moment: MomentVo) {
        val adapter: MomentAdapter2? = binding.recyclerView.getAdapter() as? MomentAdapter2
        if (adapter == null) {
            return
        } else {
            adapter.updateMomentPosition(moment)
        }
    }

    companion object {
        fun refresh(fragment: MomentListFragment, event: RefreshLayout) {
            fragment.requestMoments(true, false)
        }

        fun loadMore(fragment: MomentListFragment, event: RefreshLayout) {
            fragment.requestMoments(false, true)
        }

        /**
         * Ends whichever indicator was active for this request, then shows the error through the
         * base fragment.
         */
        fun handleLoadError(fragment: MomentListFragment, error: Throwable, isLoadMore: Boolean) {
            if (isLoadMore) {
                fragment.binding.recyclerView.finishLoadMore(false)
            } else {
                fragment.binding.recyclerView.finishRefresh(true)
            }
            fragment.showError(error)
        }

        /**
         * On a refresh, playback stops and pendingIndex is cleared first, because replacing the
         * data can put a different moment at the playing position.
         */
        fun handleLoadResult(fragment: MomentListFragment, moments: List<MomentVo>, isLoadMore: Boolean) {
            if (!isLoadMore) {
                fragment.videoPlayer.stop()
                fragment.pendingIndex = null
            }
            // For example, a page of 10 with maxResults 20 passes true; a full page of 20 passes
            // false.
            val hasMore: Boolean = moments.size < fragment.maxResults
            if (isLoadMore) {
                fragment.binding.recyclerView.finishLoadMore(hasMore)
            } else {
                fragment.binding.recyclerView.finishRefresh(hasMore)
            }
            val adapter: MomentAdapter2? = fragment.binding.recyclerView.getAdapter() as? MomentAdapter2
            // The refresh or load-more indicator has already been finished, so an early return
            // here leaves no spinner running.
            if (adapter == null) {
                return
            }
            // Copies into a fresh list so the adapter gets its own mutable list instead of the
            // caller's.
            var list: MutableList<MomentVo> = ArrayList<MomentVo>()
            list.addAll(moments)
            if (isLoadMore) {
                adapter.addData(list)
            } else {
                adapter.setData(list)
            }
        }

        /**
         * Called when scrolling goes idle; falls back to the last completely visible position when
         * no child spans the centre.
         */
        fun playCenterVideo(fragment: MomentListFragment) {
            var recyclerView = fragment.binding.recyclerView.recyclerView
            // For example, height 800 gives centerY 400.
            val centerY = recyclerView.height / 2f
            var layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            if (layoutManager == null) {
                return
            }
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            var centerIndex = layoutManager.findLastCompletelyVisibleItemPosition()
            // Prefer the visible item that covers the vertical centre of the list
            if (firstVisible <= lastVisible) {
                var i = firstVisible
                while (true) {
                    val child = layoutManager.findViewByPosition(i)
                    // Strict comparisons: with centerY 400, a child at y 300 with height 200 spans
                    // 300 to 500 and is chosen, but a child whose edge lies exactly at 400 is not.
                    if (child != null && child.y < centerY && centerY < child.y + child.height) {
                        centerIndex = i
                        break
                    }
                    if (i == lastVisible) {
                        break
                    }
                    i++
                }
            }
            fragment.playVideoAt(centerIndex, false)
        }

        /**
         * For example, with positions 2 to 4 visible and pendingIndex 5, playback stops and the
         * index is cleared; with pendingIndex 3, it keeps playing.
         */
        fun stopVideoIfOffscreen(fragment: MomentListFragment) {
            val layoutManager: LinearLayoutManager? = fragment.binding.recyclerView.recyclerView.layoutManager as? LinearLayoutManager
            if (layoutManager == null || fragment.pendingIndex == null) {
                return
            }
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            val num = fragment.pendingIndex!!
            if (firstVisible > num || num > lastVisible) {
                fragment.videoPlayer.stop()
                fragment.pendingIndex = null
            }
        }
    }

    /**
     * A refresh passes isRefresh true and isLoadMore false, so the offset is reset to 0 and the
     * results replace the list.
     */
    private fun requestMoments(isRefresh: Boolean, isLoadMore: Boolean) {
        val adapter: MomentAdapter2? = binding.recyclerView.getAdapter() as? MomentAdapter2
        if (adapter == null) {
            return
        } else {
            // Loading more continues after the items already shown
            state = if (isLoadMore) adapter.getItemCount() else 0
            var subscriber = object : BaseSubscriber<QueryMomentsRes?>() {
                override fun onError(error: Throwable?) {
                    super.onError(error)
                    if (error != null) {
                        MomentListFragment.handleLoadError(this@MomentListFragment, error, isLoadMore)
                    }
                }

                override fun onNext(res: QueryMomentsRes?) {
                    if (res != null) {
                        MomentListFragment.handleLoadResult(this@MomentListFragment, res.moments, isLoadMore)
                    }
                }
            }
            // Results are delivered on the main thread, because the handlers touch views and the
            // adapter; the subscriber is registered with the base fragment.
            queryMoments(maxResults, state).compose(RxTransform.flowableToMain()).subscribe(subscriber)
            addSubscriber(subscriber)
            return
        }
    }

    /**
     * Repeated idle events for the same index return early, so a playing video is not restarted.
     */
    private fun playVideoAt(index: Int, isManual: Boolean) {
        val num = pendingIndex
        if (num != null) {
            // For example, if pendingIndex is 3 and index is 5, position 3 is stopped and cleared
            // before position 5 is tried; if 5 does not qualify, nothing plays.
            if (num != index) {
                videoPlayer.stop()
            } else {
                return
            }
            pendingIndex = null
        }
        val recyclerView = binding.recyclerView.recyclerView
        val adapter: MomentAdapter2? = binding.recyclerView.getAdapter() as? MomentAdapter2
        if (adapter != null) {
            adapter.getMoment(index)?.run {
                resourceList?.let { resources ->
                    val vo: MomentResourceVo? = ListUtils2.first(resources)
                    // Playback needs an unlocked moment, and autoplay also needs the autoplay setting on.
                    if (vo != null && vo.contentType == ContentType.Video.value && hadUnlock() && (isManual || AppSession.userData.isMomentVideoAutoplay)) {
                        // Playback needs the item's view holder to be laid out; if it is not,
                        // nothing plays and pendingIndex stays null.
                        val momentViewHolder = recyclerView.findViewHolderForLayoutPosition(index) as? MomentViewHolder
                        if (momentViewHolder != null) {
                            videoPlayer.attachTo(momentViewHolder.cardView)
                            videoPlayer.playUrl(vo.content)
                            // Recorded only after playback starts, so pendingIndex always refers
                            // to a position that is actually playing.
                            pendingIndex = Integer.valueOf(index)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the moment that is playing, or null when nothing is playing or the stored index is
     * outside the current list.
     */
    override fun getCurrentMoment(): MomentVo? {
        pendingIndex?.let { centerIndex ->
            val adapter: MomentAdapter2? = binding.recyclerView.getAdapter() as? MomentAdapter2
            if (adapter != null && centerIndex >= 0 && centerIndex < adapter.moments.size) {
                return adapter.moments.get(centerIndex)
            }
        }
        return null
    }

    /**
     * Inflates the shared list layout and stores the binding that every other method depends on.
     */
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ListRecyclerBinding.inflate(inflater, viewGroup)
        return binding.root
    }
}
