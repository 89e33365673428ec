/*
 * Handles the result of a group-creation request for CreateGroupFragment. On success it looks up
 * the new group's IM session by its id and hands that lookup to a SessionOpenSubscriber, which
 * dismisses the loading indicator and finishes the flow. On failure it dismisses the indicator
 * itself and shows the error.
 */
package app.ui.handlers;

import com.veldevio.sirius.repository.api.group.vo.CreateGroupRes;
import com.zenravan.im.android.core.IMCoreManager;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.base.RxTransform;

public final class CreateGroupSubscriber extends BaseSubscriber<CreateGroupRes> {
    final CreateGroupFragment owner;

    CreateGroupSubscriber(CreateGroupFragment createGroupFragment) {
        this.owner = createGroupFragment;
    }

    @Override
    public final void onError(Throwable throwable) {
        super.onError(throwable);
        this.owner.dismissLoading();
        // A null throwable skips the error message, but the loading indicator has already been
        // dismissed above.
        if (throwable != null) {
            this.owner.showError(throwable);
        }
    }

    @Override
    public final void onNext(CreateGroupRes createGroupRes) {
        // A null result does nothing here, so the loading indicator stays up.
        if (createGroupRes != null) {
            long sessionId = createGroupRes.getGroup().getSessionId();
            CreateGroupFragment createGroupFragment = this.owner;
            SessionOpenSubscriber sessionOpenSubscriber = new SessionOpenSubscriber(createGroupFragment);
            // The session lookup is composed with flowableToMain before subscribing, because the
            // next subscriber dismisses dialogs and finishes the activity.
            IMCoreManager.INSTANCE.getMessageModule().getSession(sessionId).compose(RxTransform.INSTANCE.flowableToMain()).subscribe(sessionOpenSubscriber);
            // Registered with the fragment only after subscribe has already started the lookup.
            createGroupFragment.addSubscriber(sessionOpenSubscriber);
        }
    }
}
