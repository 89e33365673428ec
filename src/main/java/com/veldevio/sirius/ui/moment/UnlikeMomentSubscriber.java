/*
 * After an unlike request completes, clears the moment's liked flag, lowers its like count by one
 * and posts it with the MomentUpdated event. Errors are shown through the fragment, and the moment
 * is left unchanged.
 */
package com.veldevio.sirius.ui.moment;

import app.EventType;
import com.veldevio.sirius.repository.api.moment.vo.MomentVo;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.event.XEventBus;

public final class UnlikeMomentSubscriber extends BaseSubscriber<Void> {

    final MomentVo moment;
    final MomentBaseFragment listener;

    UnlikeMomentSubscriber(MomentVo moment, MomentBaseFragment listener) {
        this.moment = moment;
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        moment.setLiked(0);
        // No lower bound is applied: 5 becomes 4, and 0 would become -1.
        moment.setLikeCount(moment.getLikeCount() - 1L);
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
