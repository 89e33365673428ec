/*
 * Passes a received-record query result to RedPackActivity.onQueryRecordsSucceeded and passes
 * failures to onQueryRecordsFailed.
 */
package com.veldevio.sirius.ui.redpack;

import com.veldevio.sirius.repository.api.redpack.vo.QueryRedPackReceivedRecordRes;
import com.zenravan.im.android.core.base.BaseSubscriber;

/**
 * 查詢紅包接收記錄
 *
 */
public final class RedPackReceivedRecordSubscriber extends BaseSubscriber<QueryRedPackReceivedRecordRes> {
    final RedPackActivity activity;

    RedPackReceivedRecordSubscriber(RedPackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(QueryRedPackReceivedRecordRes data) {
        if (data != null) {
            RedPackActivity.onQueryRecordsSucceeded(activity, data);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // Unlike the success path, this call is made even when the throwable is null, so the
        // activity has to handle that case itself.
        RedPackActivity.onQueryRecordsFailed(activity, throwable);
    }
}
