/*
 * After a like request completes, marks the moment as liked, adds one to its like count and posts
 * it with the MomentUpdated event. Errors are shown through the fragment, and the moment is left
 * unchanged.
 */
package com.veldevio.sirius.ui.moment;

import app.EventType;
import com.veldevio.sirius.repository.api.moment.vo.MomentVo;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.event.XEventBus;

public final class LikeMomentSubscriber extends BaseSubscriber<Void> {

    final MomentVo moment;
    final MomentBaseFragment listener;

    LikeMomentSubscriber(MomentVo moment, MomentBaseFragment listener) {
        this.moment = moment;
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        super.onComplete();

        // Update local state and notify observers.
        moment.setLiked(1);
        // The count is changed locally, not refetched: for example, 4 becomes 5. This happens only
        // on completion, never on error.
        moment.setLikeCount(moment.getLikeCount() + 1L);

        XEventBus.INSTANCE.post(EventType.MomentUpdated.getValue(), moment);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (e != null) {
            listener.showError(e);
        }
    }

    @Override
    public void onNext(Void unused) {
    }
}
