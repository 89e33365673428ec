/*
 * Waits on a group dismiss request that yields no values. On completion it posts the
 * return-to-main event, and on a non-null error it shows the error through the activity and then
 * posts the same event.
 */
package com.veldevio.sirius.ui.message.group;

import com.veldevio.sirius.ui.base.BaseActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class GroupDismissSubscriber extends BaseSubscriber<Void> {

    GroupDismissSubscriber(GroupChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        BaseActivity.postReturnMainEvent();
    }

    @Override
    public void onError(Throwable e) {
        if(e != null) {
            activity.showErrorMessage(e);
            // A null error posts no event and shows nothing, and BaseSubscriber's onError is not
            // called.
            BaseActivity.postReturnMainEvent();
        }
    }

    @Override
    public void onNext(Void v) {
    }

    final GroupChatSettingActivity activity;
}
