package listener

import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * The pull-to-refresh listener of SmartRefreshLayout (onRefresh(RefreshLayout)), as the app's callback
 * adapters and XRefreshRecyclerView.setOnRefreshListener name it. Java callers implement OnRefreshListener.
 */
typealias EventListener2 = OnRefreshListener
