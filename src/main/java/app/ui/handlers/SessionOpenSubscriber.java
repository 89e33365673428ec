/*
 * Completes group creation once the new group's session has been loaded. It dismisses the loading
 * indicator, shows the created message, finishes the hosting activity, and posts an OpenSession
 * event carrying the session on XEventBus. Errors dismiss the indicator and show the error when
 * one is given.
 */
package app.ui.handlers;

import com.veldevio.sirius.R;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.db.entity.Session;
import com.zenravan.im.android.core.event.XEventBus;

import app.EventType;

public final class SessionOpenSubscriber extends BaseSubscriber<Session> {
    final CreateGroupFragment owner;

    SessionOpenSubscriber(CreateGroupFragment createGroupFragment) {
        this.owner = createGroupFragment;
    }

    @Override
    public final void onError(Throwable throwable) {
        super.onError(throwable);
        this.owner.dismissLoading();
        if (throwable != null) {
            this.owner.showError(throwable);
        }
    }

    @Override
    public final void onNext(Session session) {
        this.owner.dismissLoading();
        this.owner.showMessageRes(R.string.group_created);
        // A null session still shows the success message, but the activity stays open and no event
        // is posted.
        if (session != null) {
            this.owner.requireActivity().finish();
            // Posted after finish is requested, with the whole Session object as the payload.
            XEventBus.INSTANCE.post(EventType.OpenSession.getValue(), session);
        }
    }
}
