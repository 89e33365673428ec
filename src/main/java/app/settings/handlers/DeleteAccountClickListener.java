/*
 * Handles one button of an account-deletion prompt. It shows a loading dialog, sends the delete
 * request through the login API composed with RxTransform.flowableToMain, and registers the
 * subscriber with the settings activity.
 */
package app.settings.handlers;

import android.view.View;

import com.veldevio.sirius.R;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.veldevio.sirius.ui.setting.SettingActivity;
import com.zenravan.im.android.core.base.RxTransform;
import app.AppSession;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public DeleteAccountClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only the view with id third_text_2 starts the request, and a click on any other view
        // does nothing.
        if (view.getId() == R.id.third_text_2) {
            SettingActivity settingActivity = this.activity;
            BaseActivity.Companion.showLoadingDialog(settingActivity, null, 3);
            DeleteUserSubscriber subscriber = new DeleteUserSubscriber(settingActivity);
            // The subscriber is built before the request so that the same instance can be both
            // subscribed and handed to addSubscriber.
            AppSession.getLoginApi().deleteAccount().compose(RxTransform.INSTANCE.flowableToMain()).subscribe(subscriber);
            settingActivity.addSubscriber(subscriber);
        }
    }
}
