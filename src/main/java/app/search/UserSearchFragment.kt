/*
 * Shows paged user search results for a keyword pushed in through setSearchText. A keyword that
 * arrives while the fragment is not resumed waits in pendingSearchText until onResume. loadUsers
 * requests one page from the search API starting at an offset, and a UserSearchSubscriber calls
 * back into handleSearchResult or handleLoadError. Those methods stop the list's refresh or
 * load-more indicator and then replace or append the adapter data. initView must run before any
 * load, because loadUsers quits when the list has no UserListAdapter.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import app.EventType
import app.adapter.UserListAdapter
import app.chat.message.BaseLocationFragment
import app.listener.ActionListener
import app.message.share.ObserverDispatcher
import app.ui.binding.RecyclerOnlyBinding
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.event.XEventBus

class UserSearchFragment : BaseLocationFragment() {

    private lateinit var binding: RecyclerOnlyBinding

    /**
     * Keyword of the last request; it is compared before reloading so the same text does not
     * trigger a second search.
     */
    private var searchText: String? = null

    // Search text received while the fragment was not resumed; applied in onResume.
    private var pendingSearchText: String? = null

    private fun loadUsers(isLoadMore: Boolean = false) {
        val keyword = searchText
        // A null or empty keyword sends no request and leaves the list as it is.
        if (!keyword.isNullOrEmpty()) {
            val adapter = binding.listView.adapter as? UserListAdapter ?: return
            // A refresh starts at 0, while load more continues after what is shown: with 20 items,
            // the next page is requested at offset 20.
            val offset = if (isLoadMore) {
                adapter.itemCount
            } else {
                0
            }
            // The inherited state field carries this offset into the search call.
            state = offset
            val subscriber = UserSearchSubscriber(this, isLoadMore)
            AppSession.searchApi.search(searchText!!, "user", maxResults, state)
                    .compose(RxTransform.flowableToMain())
                    .subscribe(subscriber)
            addSubscriber(subscriber)
        }
    }

    fun setSearchText(text: String) {
        if (isResumed) {
            // While resumed, repeating the current text is ignored.
            if (searchText != text) {
                searchText = text
                loadUsers()
            }
        } else {
            pendingSearchText = text
        }
    }

    fun handleLoadError(throwable: Throwable, isLoadMore: Boolean) {
        if (isLoadMore) {
            binding.listView.finishLoadMore(false)
        } else {
            binding.listView.finishRefresh(false)
        }
        showError(throwable)
    }

    fun handleSearchResult(users: List<BasisUserVo>, isLoadMore: Boolean) {
        // A page shorter than the page size means there is nothing more to load.
        val noMoreData = users.size < maxResults
        // The indicator is stopped before the adapter check, so it ends even when no adapter is
        // set.
        if (isLoadMore) {
            binding.listView.finishLoadMore(noMoreData)
        } else {
            binding.listView.finishRefresh(noMoreData)
        }
        val adapter = binding.listView.adapter as? UserListAdapter ?: return
        if (isLoadMore) {
            adapter.addData(users)
        } else {
            adapter.setData(users)
        }
    }

    override fun observeScrollToTop() {
        super.observeScrollToTop()
        XEventBus.observe(this, EventType.SearchText.value, ObserverDispatcher(this, 1))
    }

    override fun onResume() {
        super.onResume()
        if (pendingSearchText != null) {
            if (searchText != pendingSearchText) {
                searchText = pendingSearchText
                loadUsers()
            }
            // Cleared after use so that a later resume does not apply the same text again.
            pendingSearchText = null
        }
    }

    override fun onLocationReady() {
        val adapter = binding.listView.adapter as? UserListAdapter
        // Scrolls to the top only when results exist; an empty list is left alone.
        if (adapter != null && adapter.itemCount > 0) {
            binding.listView.recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerOnlyBinding.inflate(inflater, container)
        return binding.root
    }

    override fun initView() {
        val adapter = UserListAdapter()
        adapter.setOnActionListener(object : ActionListener {
            override fun onAction(data: Any, extra: String, view: View?) {
                val user = data as? BasisUserVo ?: return
                UserInfoPreviewActivity.Starter.start(requireActivity(), user, false)
            }
        })
        binding.listView.setAdapter(adapter)
        binding.listView.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.listView.setOnLoadMoreListener { loadUsers(true) }
    }
}
