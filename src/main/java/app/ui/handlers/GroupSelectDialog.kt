/*
 * Shows a bottom sheet for choosing one of the current user's joined groups, with keyword search
 * and paged loading. onViewCreated builds the list and requests the first page; later pages come
 * through ActionAdapter2 type 0, which calls showLoading and then loadData(true). onLoadData and
 * onLoadError close the matching refresh or load-more indicator and update the list or show the
 * error. A chosen group goes to GroupSelectListener, which dismisses the sheet and notifies the
 * stored ReportCallback.
 */
package app.ui.handlers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils

import app.AppSession
import app.chat.message.BaseBottomSheetDialog
import app.group.GroupListAdapter
import app.share.ReportCallback
import app.ui.binding.SearchListBinding2
import com.scwang.smart.refresh.layout.api.RefreshLayout

class GroupSelectDialog : BaseBottomSheetDialog() {

    private lateinit var binding: SearchListBinding2
    /**
     * Search term sent with each query; it is empty until setKeyword stores one, and storing it
     * does not reload by itself.
     */
    private var keyword: String = ""
    private var listener: ReportCallback? = null

    companion object {
        @JvmStatic
        fun onLoadError(
            dialog: GroupSelectDialog,
            error: Throwable,
            isLoadMore: Boolean
        ) {
            // Closes whichever indicator the failed request used and marks it unsuccessful; with
            // no attached activity no message is shown.
            if (isLoadMore) {
                dialog.binding.recyclerView.finishLoadMore(false)
            } else {
                dialog.binding.recyclerView.finishRefresh(false)
            }
            val activity = dialog.activity as BaseActivity?
            activity?.showErrorMessage(error)
        }

        @JvmStatic
        fun onLoadData(
            dialog: GroupSelectDialog,
            data: List<GroupVo>,
            isLoadMore: Boolean
        ) {
            // A page shorter than the page size means there is no more data. If getMaxItems
            // returns 20, a page of 20 rows keeps load-more on, while 7 rows, or none, end it.
            val noMore = data.size < dialog.getMaxItems()
            if (isLoadMore) {
                dialog.binding.recyclerView.finishLoadMore(noMore)
            } else {
                dialog.binding.recyclerView.finishRefresh(noMore)
            }
            // Without a GroupListAdapter the indicators still close, but the rows are dropped.
            val adapter = (dialog.binding.recyclerView.getAdapter() as? GroupListAdapter) ?: return
            if (isLoadMore) {
                adapter.addData(data)
            } else {
                adapter.setData(data)
            }
        }

        @JvmStatic
        fun setKeyword(
            dialog: GroupSelectDialog,
            keyword: String
        ) {
            dialog.keyword = keyword
        }

        /**
         * hideLoading reloads from the first page, and showLoading loads the next page;
         * showLoading ignores the layout it receives.
         */
        @JvmStatic
        fun hideLoading(dialog: GroupSelectDialog) {
            dialog.loadData(false)
        }

        @JvmStatic
        fun showLoading(
            dialog: GroupSelectDialog,
            event: RefreshLayout
        ) {
            dialog.loadData(true)
        }
    }

    private fun loadData(isLoadMore: Boolean) {
        val adapter = (binding.recyclerView.getAdapter() as? GroupListAdapter) ?: return
        // The query offset is the current row count when loading more and 0 on refresh, so each
        // page continues from what is already shown.
        setPosition(if (isLoadMore) adapter.getItemCount() else 0)
        val subscriber = JoinGroupsSubscriber(this, isLoadMore)
        AppSession.groupApi
            .queryJoinGroups(getMaxItems(), getPosition(), keyword)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscription(subscriber)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.search_list2, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet keeps its place when the keyboard opens for the search bar.
        getDialog()?.getWindow()?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
        binding = SearchListBinding2.bind(view)
        getDialog()?.findViewById<View?>(
            com.google.android.material.R.id.design_bottom_sheet
        )?.let { bottomSheet ->
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.setFitToContents(false)
            behavior.setPeekHeight(AppUtils.dp2px(600f))
            behavior.setHalfExpandedRatio(0.8f)
            // The expanded offset is the screen height minus 600dp, floored at 0. If 600dp is
            // 1800px on a 2400px screen, the sheet stops 600px below the top; on shorter screens
            // it can reach the top.
            behavior.setExpandedOffset(
                Math.max(
                    AppUtils.instance().screenHeight - AppUtils.dp2px(600f),
                    0
                )
            )
        }
        binding.container.setShape(
            AppSession.theme.color(2),
            floatArrayOf(12f, 12f, 0f, 0f),
            false
        )
        binding.searchBar.setHint(getString(R.string.search_group))
        binding.searchBar.setSearchListener(StringResultCallback(this))
        val adapter = GroupListAdapter()
        adapter.disableClick()
        adapter.setListener(GroupSelectListener(this))
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        // Type 0 routes load-more to showLoading, and the first page is requested right away.
        binding.recyclerView.setOnLoadMoreListener(ActionAdapter2(this, 0))
        loadData(false)
    }

    fun getListener(): ReportCallback? = listener
    fun setListener(callback: ReportCallback?) {
        listener = callback
    }
}
