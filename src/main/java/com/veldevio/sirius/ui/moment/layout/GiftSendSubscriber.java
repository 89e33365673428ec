/*
 * Handles a gift send response for a MomentUnlockLayout. Both outcomes first call onReturnToMain
 * on the activity. Success then reports the gift captured at construction to
 * MomentUnlockLayout.onGiftSent. Failure shows any non-null error.
 */
package com.veldevio.sirius.ui.moment.layout;

import com.veldevio.sirius.repository.api.gift.vo.GiftVo;
import com.veldevio.sirius.repository.api.gift.vo.SendGiftResp;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class GiftSendSubscriber extends BaseSubscriber<SendGiftResp> {

    final BaseActivity activity;
    final MomentUnlockLayout layout;
    final GiftVo gift;

    GiftSendSubscriber(BaseActivity activity, MomentUnlockLayout layout,
                       GiftVo gift) {
        this.activity = activity;
        this.layout = layout;
        this.gift = gift;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.onReturnToMain();
        if (e != null) {
            activity.showErrorMessage(e);
        }
    }

    @Override
    public void onNext(SendGiftResp resp) {
        activity.onReturnToMain();
        // The SendGiftResp value, even a null one, is ignored. Only the gift captured at
        // construction is passed on.
        MomentUnlockLayout.onGiftSent(layout, gift);
    }
}
