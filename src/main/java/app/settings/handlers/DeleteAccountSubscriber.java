/*
 * Receives the result of a request that emits no values, on behalf of the settings screen. On
 * completion it calls the activity's onReturnToMain, clears the stored user's delete time, saves
 * the user back and refreshes the settings items. On error it calls onReturnToMain and shows the
 * error.
 */
package app.settings.handlers;

import com.veldevio.sirius.repository.api.login.vo.UserVo;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.veldevio.sirius.ui.setting.SettingActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;
import app.AppSession;

public final class DeleteAccountSubscriber extends BaseSubscriber<Void> {
    final SettingActivity activity;

    DeleteAccountSubscriber(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onComplete() {
        // The base class's completion handling runs first, before any activity work.
        super.onComplete();
        SettingActivity settingActivity = this.activity;
        settingActivity.onReturnToMain();
        UserVo userVo = AppSession.getUserData().getUser();
        if (userVo != null) {
            // Runs only when a user is stored. With no stored user, nothing is saved and the
            // settings list is not refreshed.
            userVo.setDeleteTime(null);
            AppSession.getUserData().saveLogin(null, userVo);
            SettingActivity.refreshSettingItemsFromActivity(settingActivity);
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        super.onError(throwable);
        BaseActivity baseActivity = this.activity;
        baseActivity.onReturnToMain();
        // A null throwable skips the error message, but onReturnToMain has already run by this
        // point.
        if (throwable != null) {
            baseActivity.showErrorMessage(throwable);
        }
    }

    @Override
    public final void onNext(Void value) {
        // The request has no payload; completion is handled in onComplete.
    }
}
