/*
 * Reacts to the completion of a value-less operation by loading the group's session from the IM
 * message module. That session is delivered on the main thread to a new subscriber bound to the
 * same fragment, while errors are shown on the fragment instead. The follow-up load starts only if
 * the fragment still has a group when completion arrives.
 */
package app.ui.handlers;

import com.veldevio.sirius.repository.api.group.vo.GroupVo;
import com.zenravan.im.android.core.IMCoreManager;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.base.RxTransform;

public final class GroupSessionSubscriber extends BaseSubscriber<Void> {
    final GroupProfileFragment owner;

    GroupSessionSubscriber(GroupProfileFragment groupProfileFragment) {
        this.owner = groupProfileFragment;
    }

    @Override
    public final void onComplete() {
        // The base completion logic runs before the follow-up request is issued.
        super.onComplete();
        GroupProfileFragment groupProfileFragment = this.owner;
        GroupVo group = groupProfileFragment.getGroup();
        // With no group there is no session id, so completion ends without a follow-up load.
        if (group != null) {
            SessionSubscriber sessionSubscriber = new SessionSubscriber(groupProfileFragment);
            // The subscriber is handed to the fragment through addSubscriber, tying its lifetime
            // to that fragment.
            IMCoreManager.INSTANCE.getMessageModule().getSession(group.getSessionId()).compose(RxTransform.INSTANCE.flowableToMain()).subscribe(sessionSubscriber);
            groupProfileFragment.addSubscriber(sessionSubscriber);
        }
    }

    @Override
    public final void onError(Throwable error) {
        super.onError(error);
        // A null error still reaches the base handler but is not shown on the fragment.
        if (error != null) {
            this.owner.showError(error);
        }
    }

    /**
     * The Void stream carries no items, so there is nothing to do per item.
     */
    @Override
    public final void onNext(Void obj) {
    }
}
