/*
 * Shows chat wall users as a two-column paged grid with pull-to-refresh and load-more. Every load
 * goes through loadUsers, which sets the offset in `state` and subscribes to chatWallApi. Results
 * reach onUsersLoaded, which closes the refresh or load-more indicator and replaces or appends the
 * adapter data. It then shows refreshIcon or backButton depending on whether the signed-in IM user
 * is in the list. `binding` is assigned in onCreateView, and the adapter in initView, before any
 * load can find its adapter.
 */
package app.chat.users

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import app.AppSession
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.group.ClickDispatcher
import app.search.ResultCallbackAdapter
import app.ui.binding.XRefreshListBinding
import app.ui.clicks.ChatWallUserAdapter
import com.veldevio.sirius.repository.api.chatwall.vo.ChatWallUserVo
import com.veldevio.sirius.repository.api.chatwall.vo.QueryChatWallUsersRes
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform

class ChatWallFragment : LikeAnimationFragment() {

    private lateinit var binding: XRefreshListBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        maxResults = 30
    }

    private fun loadUsers(refresh: Boolean, loadMore: Boolean) {
        // Without a ChatWallUserAdapter installed, no request is made and no indicator is closed.
        val adapter = binding.list.getAdapter() as? ChatWallUserAdapter ?: return
        // Continue after the loaded items when paging, start over otherwise.
        state = if (loadMore) adapter.itemCount else 0
        // The subscriber is built first, then subscribed and registered in `also`, so it is the
        // same object that receives results and that is handed to addSubscriber.
        object : BaseSubscriber<QueryChatWallUsersRes>() {

            override fun onError(e: Throwable?) {
                super.onError(e)
                // Only a non-null error is passed on to onLoadError.
                e?.let {
                    onLoadError(this@ChatWallFragment, e, loadMore)
                }
            }

            override fun onNext(res: QueryChatWallUsersRes) {
                onUsersLoaded(this@ChatWallFragment, res, loadMore)
            }
        }.also {
            // Asks for at most maxResults users starting at offset `state`, e.g. 30 from offset 0
            // on refresh, or 30 from offset 60 once 60 items are shown.
            AppSession.chatWallApi
                .queryChatWallUsers(maxResults, state)
                .compose(RxTransform.flowableToMain())
                .subscribeWith(it)
            addSubscriber(it)
        }
    }

    override fun onLocationReady() {
        val adapter = binding.list.getAdapter() as? ChatWallUserAdapter ?: return
        // Scrolls back to the top only when the list has items.
        if (adapter.itemCount > 0) {
            binding.list.recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun initData() {
        loadUsers(refresh = false, loadMore = false)
    }

    override fun initView() {
        val adapter = ChatWallUserAdapter()
        adapter.setHandler(this)
        binding.list.setAdapter(adapter)
        binding.list.setLayoutManager(GridLayoutManager(requireContext(), 2))
        // Both listeners go through the companion functions, which call loadUsers with the
        // matching flags.
        binding.list.setOnRefreshListener { onRefresh(this, it) }
        binding.list.setOnLoadMoreListener { onLoadMore(this, it) }
        // Tapping refreshIcon opens a confirmation dialog whose "Ok" answer triggers a contact
        // update.
        binding.refreshIcon.setOnClickListener(ConfirmDialogClickListener(this))
        binding.backButton.setOnClickListener(ClickDispatcher(this, 13))
    }

    /**
     * Overrides the empty hook in LikeAnimationFragment to reload the first page.
     */
    override fun onLikeDismissed() {
        loadUsers(refresh = false, loadMore = false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = XRefreshListBinding.inflate(inflater, container)
        return binding.rootView
    }

    /**
     * The error path passes false to finishLoadMore and true to finishRefresh, then hands the
     * error to showError.
     */
    private fun onLoadError(target: ChatWallFragment, error: Throwable, loadMore: Boolean) {
        if (loadMore) {
            target.binding.list.finishLoadMore(false)
        } else {
            target.binding.list.finishRefresh(true)
        }
        target.showError(error)
    }

    private fun onUsersLoaded(target: ChatWallFragment, res: QueryChatWallUsersRes, append: Boolean) {
        // A short page marks the end: with maxResults 30, 12 users gives true. Exactly 30 gives
        // false, so one more load-more is tried even if the server has nothing left.
        val noMoreData = res.chatWallUsers.size < target.maxResults
        if (append) {
            target.binding.list.finishLoadMore(noMoreData)
        } else {
            target.binding.list.finishRefresh(noMoreData)
        }
        val adapter = target.binding.list.getAdapter() as? ChatWallUserAdapter ?: return
        if (append) {
            adapter.addData(res.chatWallUsers)
        } else {
            adapter.setData(res.chatWallUsers)
        }
        // Searches the whole adapter list, after the append or replace above, for the entry whose
        // user id matches IMCoreManager.uId.
        val user = (adapter.getItems() as List<ChatWallUserVo>).asSequence().map { it.user }.find { it.id == IMCoreManager.uId }
        if (user == null) {
            target.binding.refreshIcon.visibility = View.VISIBLE
            target.binding.backButton.visibility = View.GONE
            // Wiggles the icon through -10, 10, -10, 10 and back to 0 degrees over 500 ms. With
            // repeatCount 0 it plays once, and repeatMode only matters when the animation repeats.
            val animator = ObjectAnimator.ofFloat(target.binding.refreshIcon, "rotation", -10f, 10f, -10f, 10f, 0f)
            animator.duration = 500
            animator.repeatCount = 0
            animator.repeatMode = ValueAnimator.REVERSE
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.start()
        } else {
            target.binding.backButton.visibility = View.VISIBLE
            target.binding.refreshIcon.visibility = View.GONE
        }
    }

    companion object {

        @JvmStatic
        fun onRefresh(fragment: ChatWallFragment, layout: RefreshLayout) {
            fragment.loadUsers(refresh = true, loadMore = false)
        }

        @JvmStatic
        fun onLoadMore(fragment: ChatWallFragment, layout: RefreshLayout) {
            fragment.loadUsers(refresh = false, loadMore = true)
        }

        @JvmStatic
        fun reloadUsers(fragment: ChatWallFragment) {
            fragment.loadUsers(refresh = true, loadMore = false)
        }
    }
}
