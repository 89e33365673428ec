package com.veldevio.sirius.ui.setting;

import app.AppSession;
import app.EventType;
import com.veldevio.sirius.repository.api.config.vo.QueryConfigRes;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.event.XEventBus;

/**
 * 重新初始化系統配置
 * 重新設定 AppSession
 * 發送「AppRestart」事件
 *
 */
public final class LanguageSetConfigSubscriber extends BaseSubscriber<QueryConfigRes> {
    final LanguageSetActivity activity;

    LanguageSetConfigSubscriber(LanguageSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(QueryConfigRes data) {
        // Cached categories and configs (in the old language) are cleared only when a config arrives, and the new config is set after the
        // clearing.
        if (data != null) {
            AppSession.getUserData().saveGroupCategories(null);
            AppSession.getUserData().savePlotCategories(null);
            AppSession.getUserData().saveSolreTixCategories(null);
            AppSession.getUserData().saveTemplateConfig(null);
            AppSession.getUserData().saveLantaRiaConfig(null);
            AppSession.setConfig(data.getConfigVo());
        }
        // AppRestart is posted even when data is null, so every successful response triggers it.
        XEventBus.INSTANCE.post(EventType.AppRestart.getValue(), "");
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // On error only a message shows, and no restart is posted.
        if (throwable != null)
            ((BaseActivity) activity).showErrorMessage(throwable);
    }
}
