/*
 * Tracks a remark update for ContactChatSettingActivity that yields no values. On completion it
 * calls onReturnToMain and applies the remark held since construction, and on failure it calls
 * onReturnToMain and shows a non-null error.
 */
package com.veldevio.sirius.ui.message.contact;

import com.zenravan.im.android.core.base.BaseSubscriber;

public final class ContactRemarkSubscriber extends BaseSubscriber<Void> {

    ContactRemarkSubscriber(ContactChatSettingActivity activity, String remark) {
        this.activity = activity;
        this.remark = remark;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.onReturnToMain();
        // The remark is applied only after the request completes and never on error.
        ContactChatSettingActivity.updateRemark(activity, remark);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.onReturnToMain();
        if(e != null) {
            activity.showErrorMessage(e);
        }
    }

    @Override
    public void onNext(Void v) {
    }

    final ContactChatSettingActivity activity;
    final String remark;
}
