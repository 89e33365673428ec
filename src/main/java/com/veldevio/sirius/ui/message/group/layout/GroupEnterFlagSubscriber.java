/*
 * Handles the result of an enter-flag change for a group made from SessionSettingLayout, a request
 * that yields no values. Both outcomes first look up the layout's context and call onReturnToMain
 * if it is a BaseActivity. On completion the GroupVo gets the new enter flag and is posted on
 * XEventBus as a GroupUpdate event, and on a non-null error the message is shown through the same
 * activity.
 */
package com.veldevio.sirius.ui.message.group.layout;

import android.content.Context;

import com.veldevio.sirius.repository.api.group.vo.GroupVo;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.event.XEventBus;

import app.EventType;

public final class GroupEnterFlagSubscriber extends BaseSubscriber<Void> {

    GroupEnterFlagSubscriber(SessionSettingLayout layout, GroupVo group, int enterFlag) {
        this.layout = layout;
        this.group = group;
        this.enterFlag = enterFlag;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        final Context context = layout.getContext();
        // A context that is not a BaseActivity only skips onReturnToMain, and the flag is still
        // set and posted below.
        BaseActivity activity = context instanceof BaseActivity ? (BaseActivity)context : null;
        if(activity != null){
            activity.onReturnToMain();
        }
        // The flag is written to the GroupVo only after completion, so a failed request leaves the
        // group as it was.
        group.setEnterFlag(enterFlag);
        XEventBus.INSTANCE.post(EventType.GroupUpdate.getValue(), group);
    }

    @Override
    public void onError(Throwable e) {
        final Context context = layout.getContext();
        BaseActivity activity = context instanceof BaseActivity ? (BaseActivity)context : null;
        if(activity != null){
            activity.onReturnToMain();
        }
        if(e != null) {
            // The context is read again here, and a null error or a non-BaseActivity context shows
            // nothing; BaseSubscriber's onError is not called.
            final Context currentContext = layout.getContext();
            activity = currentContext instanceof BaseActivity ? (BaseActivity)currentContext : null;
            if(activity != null){
                activity.showErrorMessage(e);
            }
        }
    }

    @Override
    public void onNext(Void v) {
    }

    final SessionSettingLayout layout;
    final GroupVo group;
    final int enterFlag;
}
