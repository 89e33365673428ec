package com.veldevio.sirius.ui.skuPay

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import app.AppSession
import app.forwarding.GiftHallClickListener
import app.settings.handlers.NavigationActionClickListener
import app.ui.binding.MenuPanelBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.task.vo.TaskVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.gift.rank.RankTabActivity
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform

/**
 * Gift hall / task center: the daily check-in, the rank list, and the list of tasks whose rewards
 * can be claimed (TaskRewardClickListener). The task list is queried on open and again after each
 * claim (ReceiveRewardSubscriber).
 */
class GiftHallActivity : BaseActivity() {

    private lateinit var binding: MenuPanelBinding
    private val taskAdapter = GiftHallTaskAdapter(this)

    companion object {
        /** Replaces the shown tasks; an empty list shows the list's empty state. */
        fun updateTasks(activity: GiftHallActivity, tasks: List<TaskVo>) {
            activity.taskAdapter.setTasks(tasks)
            activity.binding.recyclerList.finishRefresh(true)
            activity.binding.recyclerList.setEmptyVisible(tasks.isEmpty())
        }

        /** The hot list is the gift rank screen. */
        fun onHotListClick(activity: GiftHallActivity) {
            activity.startActivity(Intent(activity, RankTabActivity::class.java))
        }
    }

    /** Ties the request to this screen's lifetime: it is disposed in onDestroy. */
    fun requestDisposable(subscriber: BaseSubscriber<*>) {
        addSubscriber(subscriber)
    }

    override fun getTitleText(): String? = getString(R.string.reward)

    override fun getToolbar(): Toolbar = binding.includedStatus.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = MenuPanelBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.itemFirst.setIconAndText(AppSession.theme.drawable(R.drawable.ic_sign_reward), getString(R.string.sign_in_today))
        binding.itemFirst.setOnClickListener(GiftHallClickListener(this))
        binding.itemSecond.setIconAndText(AppSession.theme.drawable(R.drawable.ic_rank_1), getString(R.string.gift_rank_total))
        binding.itemSecond.setOnClickListener(NavigationActionClickListener(this, 1))
        // Only the check-in and the rank entries are in use.
        binding.itemThird.visibility = View.GONE
        binding.itemFourth.visibility = View.GONE

        binding.recyclerList.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerList.setAdapter(taskAdapter)
        binding.recyclerList.disableLoadMore()
        binding.recyclerList.setRefreshEnabled(false)
        queryTasks()
    }

    private fun queryTasks() {
        val subscriber = QueryTasksSubscriber(this)
        AppSession.taskApi.queryTasks().compose(RxTransform.flowableToMain()).subscribe(subscriber)
        addSubscriber(subscriber)
    }
}
