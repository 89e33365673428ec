/*
 * Shows one category of lantaRia entities in a paged staggered grid with pull-to-refresh and
 * load-more, and passes clicks, edits and deletes on to other screens or the API. queryPage turns
 * the "category" argument into a request, and loadData picks the offset and puts the response into
 * the adapter set in initView. In the default category, a MineLantaRiaUpdate event only sets
 * pendingRefresh, and onResume does the reload.
 */
package com.veldevio.sirius.ui.lantaRia

import io.reactivex.Flowable
import lantaria.list.LantaRiaAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.AppSession
import app.EventType
import com.veldevio.sirius.repository.api.lantaRia.vo.QuerySmartEntitiesRes
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaCategoryVo
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo
import com.veldevio.sirius.ui.component.layout.FixedStaggeredGridLayoutManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.event.XEventBus
import app.ui.binding.RefreshListBinding7
import app.chat.message.BaseLocationFragment
import listener.SmartEntityActionListener

/**
 * 智能体列表子Fragment
 */
open class LantaRiaListFragment : BaseLocationFragment(), SmartEntityActionListener {

    /**
     * Assigned in onCreateView; initView, loadData and onLocationReady read it, so they must run
     * after the view is inflated.
     */
    lateinit var binding: RefreshListBinding7

    /**
     * Set by the update event or refreshIfDefaultCategory, and cleared in onResume, so several
     * updates lead to a single reload.
     */
    private var pendingRefresh = false

    /**
     * Re-read on each access; it is null when arguments are missing or have no "category" entry,
     * and then queryPage returns null and no request is made.
     */
    private val category: LantaRiaCategoryVo?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("category", LantaRiaCategoryVo::class.java)
        } else {
            arguments?.getParcelable("category")
        }

    /* 注册监听 */
    override fun observeScrollToTop() {
        super.observeScrollToTop()
        // Only the default category registers the listener; other categories never react to the
        // event.
        val current = category
        if (current != null && current.id == LantaRiaCategoryVo.createDefault(requireContext()).id) {
            XEventBus.observe<Any?>(
                this,
                EventType.MineLantaRiaUpdate.value
            ) { _ ->
                val latest = category
                if (latest != null && latest.id == LantaRiaCategoryVo.createDefault(requireContext()).id) {
                    // Defers the reload to onResume instead of loading while the fragment may be
                    // hidden.
                    pendingRefresh = true
                }
            }
        }
    }

    override fun onLocationReady() {
        val adapter = binding.refreshRecyclerView.getAdapter()
        // Smooth-scrolls to the top only if a LantaRiaAdapter with at least one item is attached.
        if (adapter is LantaRiaAdapter && adapter.itemCount > 0) {
            binding.refreshRecyclerView.getRecyclerView().smoothScrollToPosition(0)
        }
    }

    override fun onEntityClick(lantaRia: LantaRiaVo) {
        LantaRiaActivity.LantaRiaLauncher.start(requireActivity(), lantaRia, true)
    }

    override fun initData() {
        loadData(false, false)
    }

    override fun initView() {
        val current = category
        val isDefault = current != null && current.id == LantaRiaCategoryVo.createDefault(requireContext()).id
        binding.refreshRecyclerView.setAdapter(LantaRiaAdapter(this, isDefault))
        binding.refreshRecyclerView.getRecyclerView()
            .setLayoutManager(FixedStaggeredGridLayoutManager())
        // Refresh reloads from offset zero; load-more appends after the current items.
        binding.refreshRecyclerView.setOnRefreshListener { loadData(false, false) }
        binding.refreshRecyclerView.setOnLoadMoreListener { loadData(false, true) }
    }

    override fun onDelete(lantaRia: LantaRiaVo) {
        // Shows loading, then hands the delete result, together with the entity, to
        // LantaRiaAddSubscriber.
        showLoading()
        val subscriber = LantaRiaAddSubscriber(this, lantaRia)
        AppSession.lantaRiaApi.deleteById(lantaRia.id)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    override fun onEditEntity(lantaRia: LantaRiaVo) {
        CreateLantaRiaActivity.Starter.start(requireActivity(), lantaRia)
    }

    /**
     * Open so that subclasses can query another source; a null result means loadData makes no
     * request.
     */
    open fun queryPage(maxResults: Int, page: Int): Flowable<QuerySmartEntitiesRes>? {
        return category?.id?.let { AppSession.lantaRiaApi.queryByCategory(it, maxResults, page) }
    }

    fun loadData(forceNetwork: Boolean, nextPage: Boolean) {
        // Returns silently until initView has attached a LantaRiaAdapter.
        val adapter =
            binding.refreshRecyclerView.getAdapter() as? LantaRiaAdapter ?: return

        // The offset is the item count, not a page index: with 40 items shown, load-more passes
        // 40, and a refresh passes 0.
        val page = if (nextPage) adapter.itemCount else 0
        // Stored in state, which is then passed to queryPage.
        state = page

        val subscriber = object : BaseSubscriber<QuerySmartEntitiesRes>() {
            override fun onError(e: Throwable?) {
                super.onError(e)
                // A null error finishes neither indicator.
                if (e != null) {
                    if (nextPage) {
                        binding.refreshRecyclerView.finishLoadMore(false)
                    } else {
                        binding.refreshRecyclerView.finishRefresh(true)
                    }
                    showError(e)
                }
            }

            override fun onNext(t: QuerySmartEntitiesRes) {
                // 返回条数不足一页时表示没有更多数据
                val noMore = t.smartEntities.size < maxResults
                // For example, if maxResults were 20 and 12 entities arrived, the list is marked
                // as having no more data.
                if (nextPage) {
                    binding.refreshRecyclerView.finishLoadMore(noMore)
                } else {
                    binding.refreshRecyclerView.finishRefresh(noMore)
                }
                // Without a LantaRiaAdapter, the indicators are finished but the data is
                // dropped.
                val adapterInner =
                    binding.refreshRecyclerView.getAdapter() as? LantaRiaAdapter
                        ?: return
                // Load-more appends to the current items; a refresh replaces them.
                if (nextPage) {
                    adapterInner.addData(t.smartEntities)
                } else {
                    adapterInner.setData(t.smartEntities)
                }
            }
        }

        queryPage(maxResults, state)?.compose(RxTransform.flowableToMain())?.subscribe(subscriber)
        addSubscriber(subscriber)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RefreshListBinding7.inflate(inflater, container)
        return binding.rootView
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag before loading, so a later resume does not reload again.
        if (pendingRefresh) {
            pendingRefresh = false
            loadData(false, false)
        }
    }

    companion object {
        /** An update of the user's own characters: the default (own) list reloads when shown again. */
        @JvmStatic
        fun refreshIfDefaultCategory(fragment: LantaRiaListFragment, value: String?) {
            val latest = fragment.category ?: return
            if (latest.id == LantaRiaCategoryVo.createDefault(fragment.requireContext()).id) {
                fragment.pendingRefresh = true
            }
        }
    }
}
