/*
 * Applies a group introduction change from GroupInfoLayout once its request, which yields no
 * values, completes. Both outcomes call onReturnToMain when the layout's context is a
 * BaseActivity. On completion the new text is stored on the GroupVo and written straight into the
 * layout's introduceText view. On error BaseSubscriber's onError runs first, and a non-null error
 * is then shown.
 */
package com.veldevio.sirius.ui.message.group.layout;

import android.content.Context;

import com.veldevio.sirius.repository.api.group.vo.GroupVo;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class GroupIntroduceSubscriber extends BaseSubscriber<Void> {

    GroupIntroduceSubscriber(GroupInfoLayout layout, GroupVo group, String introduce) {
        this.layout = layout;
        this.group = group;
        this.introduce = introduce;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        final Context context = layout.getContext();
        BaseActivity activity = context instanceof BaseActivity ? (BaseActivity)context : null;
        if(activity != null){
            activity.onReturnToMain();
        }
        // The GroupVo and the view change only on completion, so a failure leaves both as they
        // were.
        group.setIntroduce(introduce);
        // The view is updated directly, and unlike the name change no GroupUpdate event is posted.
        GroupInfoLayout.getBinding(layout).introduceText.setText(introduce);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        final Context context = layout.getContext();
        BaseActivity activity = context instanceof BaseActivity ? (BaseActivity)context : null;
        if(activity != null){
            activity.onReturnToMain();
        }
        if(e != null) {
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

    final GroupInfoLayout layout;
    final GroupVo group;
    final String introduce;
}
