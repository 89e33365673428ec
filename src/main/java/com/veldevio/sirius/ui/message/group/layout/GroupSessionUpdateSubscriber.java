/*
 * Finishes a session setting change made from GroupInfoLayout through a request that yields no
 * values. Both outcomes call onReturnToMain when the layout's context is a BaseActivity. On
 * completion the Session passed at construction is posted on XEventBus as a SessionUpdate event
 * with no field changed here. On a non-null error the message is shown instead and no event is
 * posted.
 */
package com.veldevio.sirius.ui.message.group.layout;

import android.content.Context;

import com.veldevio.sirius.ui.base.BaseActivity;
import com.zenravan.im.android.core.IMEvent;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.db.entity.Session;
import com.zenravan.im.android.core.event.XEventBus;

public final class GroupSessionUpdateSubscriber extends BaseSubscriber<Void> {

    GroupSessionUpdateSubscriber(GroupInfoLayout layout, Session session) {
        this.layout = layout;
        this.session = session;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        final Context context = layout.getContext();
        BaseActivity activity = context instanceof BaseActivity ? (BaseActivity)context : null;
        if(activity != null){
            activity.onReturnToMain();
        }
        // The session's fields are not touched here, so the posted session carries whatever the
        // caller had set on it.
        XEventBus.INSTANCE.post(IMEvent.SessionUpdate.getValue(), session);
    }

    @Override
    public void onError(Throwable e) {
        // BaseSubscriber's onError is not called here, although onComplete does call its super
        // first.
        final Context context = layout.getContext();
        BaseActivity activity = context instanceof BaseActivity ? (BaseActivity)context : null;
        if(activity != null){
            activity.onReturnToMain();
        }
        if(e != null) {
            final Context currentContext = layout.getContext();
            // A null error or a non-BaseActivity context shows nothing.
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
    final Session session;
}
