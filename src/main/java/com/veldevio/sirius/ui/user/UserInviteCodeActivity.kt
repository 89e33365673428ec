/*
 * Shows the signed-in user's invite code and reward text, then loads the people invited with it
 * into an InviteRecordAdapter, page by page. onCreate fills the header from AppSession and starts
 * the first load. loadRecords asks userApi for records starting at the adapter's current item
 * count and hands the stream to a UserInviteCodeSubscriber built with the loadMore flag. The
 * static companion callbacks take the activity and that same flag, close the matching refresh or
 * load-more state, and either replace or append the list.
 */
package com.veldevio.sirius.ui.user

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.veldevio.sirius.ui.utils.TextStyles
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import app.ui.action.ClickRouter
import app.ui.binding.ConversationBinding
import app.ui.handlers.ActivityCallbackRouter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.user.adapters.InviteRecordAdapter
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.user.vo.QueryInviteRecordResp
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.RxTransform
import java.util.Locale

/**
 * 邀请码页面
 */
class UserInviteCodeActivity : BaseActivity() {

    private lateinit var binding: ConversationBinding

    override fun getTitleText(): String =
        ContextCompat.getString(this, R.string.A0950)

    override fun getToolbar(): Toolbar =
        binding.header.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is a lateinit that getToolbar() reads, so it is assigned before super.onCreate;
        // reading the toolbar before this point would throw UninitializedPropertyAccessException.
        binding = ConversationBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        //修改配色
        TextStyles.applyStyle(4, binding.titleText)
        TextStyles.applyStyle(2, binding.countText)
        binding.subtitleText.setTextColor(AppSession.theme.color(2))

        //内容部分
        val user = AppSession.userData.user
        val inviteCode = user?.inviteCode
        // With no user or no invite code, the time text keeps whatever the layout gave it.
        inviteCode?.let {
            binding.timeText.text = String.format(Locale.getDefault(), getString(R.string.A0098), it)
        }
        // Falls back to an empty string when the config or its reward text is null.
        binding.countText.text = AppSession.config?.inviteRewardText ?: ""
        binding.content.setOnClickListener(ClickRouter(this, 4))

        //监听加载更多事件
        binding.recyclerView.setOnLoadMoreListener(ActivityCallbackRouter(this, 4))

        //列表
        val adapter = InviteRecordAdapter()
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        //加载
        loadRecords(false)

    }

    private fun loadRecords(loadMore: Boolean) {
        // The nullable cast gives null when no adapter is set, so the request then starts at 0; an
        // adapter of another type makes the cast throw.
        val adapter = binding.recyclerView.getAdapter() as InviteRecordAdapter?
        val startIndex = adapter?.itemCount ?: 0
        val func = UserInviteCodeSubscriber(this, loadMore)
        // Offset paging: after two pages of 20 items, itemCount is 40, so the next request starts
        // at 40.
        AppSession.userApi.queryInviteRecords(getBottomInset(), startIndex).compose(RxTransform.flowableToMain())
            .subscribe(func)
        addSubscriber(func)
    }

    companion object {

        @JvmStatic
        fun onInviteRecordsLoaded(activity: UserInviteCodeActivity, res: QueryInviteRecordResp, loadMore: Boolean){
            //头部信息，累计获赠
            activity.binding.subtitleText.text = String.format(Locale.getDefault(),activity.getString(R.string.A0951),res.totalAmount?:0L)
            //是否已无更多数据
            val noMore = res.records.size < activity.getBottomInset()
            if (loadMore) {
                activity.binding.recyclerView.finishLoadMore(noMore)
            } else {
                activity.binding.recyclerView.finishRefresh(noMore)
            }
            //显示列表
            val adapter = activity.binding.recyclerView.getAdapter() as? InviteRecordAdapter ?: return
            if (loadMore) {
                adapter.addData(res.records)
            } else {
                adapter.setData(res.records)
            }
            activity.onReturnToMain()
        }

        @JvmStatic
        fun onLoadError(activity: UserInviteCodeActivity, e: Throwable, loadMore: Boolean){
            // A failure closes the refresh with true and leaves load-more open for another try.
            if (loadMore) {
                activity.binding.recyclerView.finishLoadMore(false)
            } else {
                activity.binding.recyclerView.finishRefresh(true)
            }
            activity.showErrorMessage(e)
            activity.onReturnToMain()
        }
        //加载更多
        @JvmStatic
        fun onRefresh(activity: UserInviteCodeActivity, e: RefreshLayout){
            // The RefreshLayout argument is ignored and loadMore is always true, so the fetched
            // page is appended after the current items.
            activity.loadRecords(true)
        }

        const val FIRST_PAGE = 0

    }

}
