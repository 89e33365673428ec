/*
 * Passes the fetched task list to GiftHallActivity.updateTasks; on error, after the base handling,
 * it passes an empty list, so updateTasks runs on failure too.
 */
package com.veldevio.sirius.ui.skuPay

import com.veldevio.sirius.repository.api.task.vo.QueryTasksResp
import com.zenravan.im.android.core.base.BaseSubscriber

internal class QueryTasksSubscriber(private val activity: GiftHallActivity) :
    BaseSubscriber<QueryTasksResp>() {
    override fun onError(e: Throwable?) {
        super.onError(e)
        GiftHallActivity.updateTasks(activity, emptyList())
    }

    override fun onNext(t: QueryTasksResp) {
        GiftHallActivity.updateTasks(activity, t.tasks)
    }
}
