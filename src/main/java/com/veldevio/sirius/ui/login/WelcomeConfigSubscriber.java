/*
 * Handles the app configuration query on the welcome screen: a non-null result is stored in the
 * session and the activity moves on, while errors are shown as messages.
 */
package com.veldevio.sirius.ui.login;

import app.AppSession;

import com.veldevio.sirius.repository.api.config.vo.QueryConfigRes;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class WelcomeConfigSubscriber extends BaseSubscriber<QueryConfigRes> {
    final WelcomeActivity activity;

    WelcomeConfigSubscriber(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override // com.zenravan.im.android.core.base.BaseSubscriber
    public final void onError(Throwable th) {
        super.onError(th);
        if (th != null) {
            this.activity.showErrorMessage(th);
        }
    }

    @Override
    public final void onNext(QueryConfigRes queryConfigRes) {
        if (queryConfigRes != null) {
            // The loading call comes before the config is stored and before navigation; a null
            // result does none of the three.
            WelcomeActivity.showConfigLoading(this.activity);
            AppSession.setConfig(queryConfigRes.getConfigVo());
            WelcomeActivity.navigateNext(this.activity);
        }
    }
}
