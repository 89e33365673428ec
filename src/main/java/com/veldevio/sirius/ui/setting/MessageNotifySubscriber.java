/*
 * Handles the result of updating the message notification switch. On success the activity returns
 * to its main state and saveAndRefresh receives the timestamp given at construction. On error it
 * returns to main state and shows a non-null throwable.
 */
package com.veldevio.sirius.ui.setting;

import com.veldevio.sirius.repository.api.user.vo.UpdateBasisInfoRes;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;

/**
 * 更新「會話通知的提醒開關」
 *
 */
public final class MessageNotifySubscriber extends BaseSubscriber<UpdateBasisInfoRes> {
    final MessageNotifyActivity activity;
    /**
     * Comes from the constructor and is passed unchanged to saveAndRefresh on success.
     */
    final long timestamp;

    MessageNotifySubscriber(MessageNotifyActivity activity, long timestamp) {
        super();
        this.activity = activity;
        this.timestamp = timestamp;
    }

    @Override
    public final void onNext(UpdateBasisInfoRes data) {
        MessageNotifyActivity activity = this.activity;
        activity.onReturnToMain();
        MessageNotifyActivity.saveAndRefresh(activity, timestamp);
    }

    @Override
    public final void onError(Throwable throwable) {
        super.onError(throwable);
        MessageNotifyActivity activity = this.activity;
        activity.onReturnToMain();
        if (throwable != null)
            ((BaseActivity) activity).showErrorMessage(throwable);
    }
}
