package com.veldevio.sirius.ui.main;

import app.AppSession;
import app.ui.action.ResultRouter;
import app.ui.sign.SignRewardDialog;
import com.veldevio.sirius.repository.api.reward.vo.QuerySignResp;
import com.zenravan.im.android.core.IMCoreManager;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.base.RxTransform;
import io.reactivex.Flowable;

public final class SignCheckSubscriber extends BaseSubscriber<QuerySignResp> {

    SignCheckSubscriber(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(QuerySignResp signVo) {
        // Null response: no check-in time stored and no dialog.
        if(signVo != null) {
            AppSession.getUserData().setUserCheckInTime(IMCoreManager.INSTANCE.getSeverTime());
            // The sticker catalogue is synced with it, off the main thread, as its requests block.
            Flowable.just(true)
                    .flatMap(value -> (Flowable<?>) new ResultRouter(0).invoke(value))
                    .compose(RxTransform.flowableToIo())
                    .subscribe(value -> { }, Throwable::printStackTrace);
            // The dialog opens only when getSignedToday() is exactly 0. The check-in time above is stored
            // either way.
            if(signVo.getSignedToday() == 0){
                final SignRewardDialog dialog = new SignRewardDialog(activity, signVo);
                dialog.show();
            }
        }
    }

    final MainActivity activity;
}
