/*
 * Handles the LantaRia config query for the create screen: each result is saved to the session
 * user data, even a null one, and failures with a non-null throwable are shown on the activity.
 */
package com.veldevio.sirius.ui.lantaRia;

import app.AppSession;
import com.veldevio.sirius.repository.api.lantaRia.vo.QueryLantaRiaConfigRes;
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaConfigVo;
import com.zenravan.im.android.core.base.BaseSubscriber;

/**
 * 編輯智能體前先獲取一次智能體的配置
 *
 */
public final class CreateLantaRiaConfigSubscriber extends BaseSubscriber<QueryLantaRiaConfigRes> {
    final QueryLantaRiaConfigRes config;
    final CreateLantaRiaActivity activity;

    CreateLantaRiaConfigSubscriber(QueryLantaRiaConfigRes config, CreateLantaRiaActivity activity) {
        super();
        this.config = config;
        this.activity = activity;
    }

    @Override
    public final void onError(Throwable throwable) {
        super.onError(throwable);
        if (throwable != null)
            activity.showErrorMessage(throwable);
    }

    @Override
    public final void onNext(QueryLantaRiaConfigRes data) {
        AppSession.getUserData().saveLantaRiaConfig(data);
        // With no config passed in, the result's config (null when the result is null) is put in
        // the intent under "config" before runInitViews, so the views can read it from the intent.
        if (config == null) {
            LantaRiaConfigVo configVo = null;
            if (data != null)
                configVo = data.getConfig();
            CreateLantaRiaActivity activity = this.activity;

            activity.getIntent().putExtra("config", configVo);
            CreateLantaRiaActivity.runInitViews(activity);
        }
    }
}
