/*
 * Receives a loaded User for ContactChatSettingActivity. When the user is non-null, it stores the
 * user in the activity's intent under the "user" extra and then opens the chat settings, while
 * non-null errors are shown.
 */
package com.veldevio.sirius.ui.message.contact;

import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.db.entity.User;

public final class UserLoadSubscriber extends BaseSubscriber<User> {

    UserLoadSubscriber(ContactChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        if(e != null) {
            activity.showErrorMessage(e);
        }
    }

    @Override
    public void onNext(User user) {
        if(user != null) {
            // The extra is set before openChatSettings is called, and a null user leads to neither
            // step.
            activity.getIntent().putExtra("user", user);
            ContactChatSettingActivity.openChatSettings(activity);
        }
    }

    final ContactChatSettingActivity activity;
}
