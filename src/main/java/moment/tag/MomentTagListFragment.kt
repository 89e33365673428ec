/*
 * Shows the tags of one category in a three-column grid, loaded page by page from the moment tag
 * API, and highlights the selected tag. initView sets up the grid, the load-more callback and the
 * MomentTagSelect listener, then loadMoments(false) fetches the first page. Later pages use the
 * adapter's item count as the offset. Each response goes to onLoadSuccess or onLoadFailed, which
 * end the refresh or load-more state and then replace or append the adapter data. A tap posts the
 * tag on MomentTagSelect, and this fragment's own listener then moves its highlight to that tag.
 */
package moment.tag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.AppSession
import app.EventType
import app.chat.message.BaseLocationFragment
import app.ui.binding.RecyclerPageBinding3
import com.veldevio.sirius.repository.api.moment.vo.MomentTagCategoryVo
import com.veldevio.sirius.repository.api.moment.vo.TagVo
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.dp2px
import com.zenravan.im.android.core.event.XEventBus
import moment.adapter.MomentTagAdapter

class MomentTagListFragment : BaseLocationFragment() {

    private lateinit var binding: RecyclerPageBinding3

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerPageBinding3.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Page size of 30, used as the request limit and as the short-page threshold in
        // onLoadSuccess.
        maxResults = 30
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        XEventBus.observe(this, EventType.MomentTagSelect.value, tagSelectListener)
        val layoutManager = GridLayoutManager(requireContext(), 3)
        with(binding) {
            with(recyclerView) {
                setLayoutManager(layoutManager)
                val adapter = MomentTagAdapter()
                // The first highlight comes from the "tag" argument; without one, a null id is
                // passed.
                adapter.setSelectedTagId(arguments?.getParcelable<TagVo>("tag")?.id)
                setAdapter(adapter)
                adapter.setOnItemClickListener(GridItemClickListener())
                setPadding(5.dp2px(), 5.dp2px(), 5.dp2px(), 5.dp2px())
                // Load-more passes true, so the request offset becomes the number of tags already
                // shown.
                setOnLoadMoreListener { loadMoments(true) }
            }
        }
        loadMoments(false)
    }

    // Keeps the selection of this page in step with the tag picked on any page.
    private val tagSelectListener = Observer<TagVo> { tag ->
        (binding.recyclerView.getAdapter() as? MomentTagAdapter)?.setSelectedTagId(tag.id)
    }

    private fun loadMoments(loadMore: Boolean) {
        val momentCategory = arguments?.getParcelable<MomentTagCategoryVo>("category")
        // Nothing is requested without a "category" argument, and nothing is requested if the
        // adapter is not a MomentTagAdapter.
        momentCategory?.let {
            val adapter = binding.recyclerView.getAdapter() as? MomentTagAdapter
            if (adapter == null) {
                return
            }
            val tagsSubscriber = object : BaseSubscriber<List<TagVo>>() {
                override fun onError(throwable: Throwable?) {
                    super.onError(throwable)
                    throwable?.let { error -> onLoadFailed(error, loadMore) }
                }

                override fun onNext(t: List<TagVo>?) {
                    t?.let { result -> onLoadSuccess(result, loadMore) }
                }
            }
            // A fresh load restarts at offset 0; after two full pages of 30, the adapter holds 60
            // tags, so the next request starts at 60.
            state = if (loadMore) adapter.itemCount else 0
            AppSession.momentTagApi.getMomentList(it.id, maxResults, state).compose(RxTransform.flowableToMain()).subscribe(tagsSubscriber)
            // Registered with the base fragment together with the request it subscribes to.
            addSubscriber(tagsSubscriber)
        }
    }

    private fun onLoadSuccess(result: List<TagVo>, loadMore: Boolean) {
        // A page shorter than the page size means there is nothing more to load.
        val noMore = result.size < maxResults
        // The finish call matches the request kind: a first page of 12 tags calls
        // finishRefresh(true), because 12 < 30.
        if (loadMore) {
            binding.recyclerView.finishLoadMore(noMore)
        } else {
            binding.recyclerView.finishRefresh(noMore)
        }
        val adapter = binding.recyclerView.getAdapter() as? MomentTagAdapter
        if (adapter == null) {
            return
        }
        if (loadMore) {
            adapter.addData(result)
        } else {
            adapter.setData(result)
        }
    }

    private fun onLoadFailed(throwable: Throwable, loadMore: Boolean) {
        // Failure passes false, so the list is not marked as finished and loading can be retried.
        if (loadMore) {
            binding.recyclerView.finishLoadMore(false)
        } else {
            binding.recyclerView.finishRefresh(false)
        }
        showError(throwable)
    }

    class GridItemClickListener : OnItemClickListener {
        override fun onItemClick(itemView: View, item: Any, position: Int) {
            // Items that are not TagVo are ignored and post nothing.
            val selectedTag = (item as? TagVo) ?: return
            XEventBus.post(EventType.MomentTagSelect.value, selectedTag)
        }
    }

    companion object {
        /** The pull-to-refresh of the grid: the first page again. */
        @JvmStatic
        fun handleRefresh(fragment: MomentTagListFragment, layout: RefreshLayout) {
            fragment.loadMoments(false)
        }

        /** A page of tags (TagsSubscriber): [replace] is a first page, otherwise it is appended. */
        @JvmStatic
        fun handleTags(fragment: MomentTagListFragment, tags: List<TagVo>, replace: Boolean) {
            // replace is inverted into loadMore: replace true gives onLoadSuccess(tags, false),
            // which calls setData; false appends with addData.
            fragment.onLoadSuccess(tags, !replace)
        }

        /**
         * Error counterpart of handleTags: replace true ends the refresh and false ends load-more,
         * and the error is shown either way.
         */
        @JvmStatic
        fun handleTagsError(fragment: MomentTagListFragment, error: Throwable, replace: Boolean) {
            fragment.onLoadFailed(error, !replace)
        }
    }
}
