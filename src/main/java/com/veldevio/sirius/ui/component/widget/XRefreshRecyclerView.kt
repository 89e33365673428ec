package com.veldevio.sirius.ui.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import app.ui.binding.RefreshListBinding2
import com.veldevio.sirius.R
import listener.EventCallback
import listener.EventListener2

class XRefreshRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private val binding = RefreshListBinding2.bind(
        LayoutInflater.from(context).inflate(R.layout.x_refresh_recycler_view, this, true)
    )

    private val adapterObserver = AdapterObserver(this)

    init {
        // This is a static field, so it applies to every ClassicsFooter created after this point,
        // not just this view's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "" // 移除默认文本
        binding.refreshLayout.run {
            setRefreshHeader(ClassicsHeader(context))
            setRefreshFooter(ClassicsFooter(context))
            setEnableLoadMore(false)
            setEnableRefresh(false)
            setEnableAutoLoadMore(true)
        }
    }

    fun setRefreshEnabled(enabled: Boolean) {
        binding.refreshLayout.setEnableLoadMore(enabled)
    }

    /** Turns pull-to-refresh on or off (a refresh listener set later turns it on again). */
    fun setPullRefreshEnabled(enabled: Boolean) {
        binding.refreshLayout.setEnableRefresh(enabled)
    }

    /** A page failed to load: a running refresh or load-more ends as failed. */
    fun setLoadFailed(failed: Boolean) {
        if (failed) {
            binding.refreshLayout.finishRefresh(false)
            binding.refreshLayout.finishLoadMore(false)
        }
    }

    /** Marks the list complete (no further page to load) or not. */
    fun setNoMore(noMore: Boolean) {
        binding.refreshLayout.setNoMoreData(noMore)
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        binding.refreshLayout.setEnableLoadMore(enabled)
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
        binding.recyclerView.setLayoutManager(layoutManager)
    }

    /**
     * Call once per adapter: registering the same observer twice on one adapter throws
     * IllegalStateException.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        binding.recyclerView.setAdapter(adapter)
        adapter.registerAdapterDataObserver(adapterObserver)
    }

    fun finishRefresh(success: Boolean) {
        binding.refreshLayout.finishRefresh(0, success, false)
    }

    fun finishLoadMore(noMoreData: Boolean) {
        // The delay and success arguments are fixed; only noMoreData varies.
        binding.refreshLayout.finishLoadMore(0, true, noMoreData)
    }

    fun disableLoadMore() {
        binding.refreshLayout.setEnableAutoLoadMore(false)
    }

    fun setOnRefreshListener(listener: EventListener2?) {
        binding.refreshLayout.setOnRefreshListener(listener)
        // Attaching a listener also calls setEnableRefresh(true), undoing the setEnableRefresh(false) set in init.
        binding.refreshLayout.setEnableRefresh(true)
    }

    fun setOnLoadMoreListener(listener: EventCallback?) {
        binding.refreshLayout.setOnLoadMoreListener(listener)
        // Attaching a listener also calls setEnableLoadMore(true), undoing the setEnableLoadMore(false) set in init.
        binding.refreshLayout.setEnableLoadMore(true)
    }

    fun getAdapter(): RecyclerView.Adapter<*>? {
        return binding.recyclerView.getAdapter()
    }

    fun setEmptyVisible(visible: Boolean) {
        if (visible) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }
        // Keeps emptyView's own state in step with its visibility.
        binding.emptyView.setShowing(visible)
    }

    val recyclerView: RecyclerViewAtViewPager2
        @JvmName("recyclerViewValue") get() = binding.recyclerView

    /** The inner list (callers name it both as the recyclerView property and getRecyclerView()). */
    fun getRecyclerView(): RecyclerViewAtViewPager2 = binding.recyclerView

    /** The list's adapter, as a property (same as getAdapter() / setAdapter(); null is ignored). */
    var adapter: RecyclerView.Adapter<*>?
        @JvmName("adapterValue") get() = getAdapter()
        @JvmName("adapterAssign") set(value) {
            if (value != null) setAdapter(value)
        }

    /** The list's layout manager, any kind (setLayoutManager takes a linear one). */
    var layoutManager: RecyclerView.LayoutManager?
        @JvmName("layoutManagerValue") get() = binding.recyclerView.layoutManager
        @JvmName("layoutManagerAssign") set(value) {
            binding.recyclerView.layoutManager = value
        }

    companion object {
        const val DEFAULT_STYLE: Int = 0
    }
}
