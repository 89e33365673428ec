package listener

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/**
 * The load-more listener of SmartRefreshLayout (onLoadMore(RefreshLayout)), as the app's callback
 * adapters and XRefreshRecyclerView.setOnLoadMoreListener name it. Java callers implement OnLoadMoreListener.
 */
typealias EventCallback = OnLoadMoreListener
