/*
 * Handles one contact load for ContactChatSettingActivity. Either outcome first calls
 * onReturnToMain, then binds a non-null contact and refreshes the views, or shows a non-null
 * error.
 */
package com.veldevio.sirius.ui.message.contact;

import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.db.entity.Contact;

public final class ContactLoadSubscriber extends BaseSubscriber<Contact> {

    ContactLoadSubscriber(ContactChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        // Called before the null check, so it runs even when the error is null.
        activity.onReturnToMain();
        if(e != null) {
            activity.showErrorMessage(e);
        }
    }

    @Override
    public void onNext(Contact contact) {
        // Runs before the null check, so a null contact still triggers it but binds nothing.
        activity.onReturnToMain();
        if(contact != null) {
            ContactChatSettingActivity.bindContact(activity, contact);
            ContactChatSettingActivity.refreshViews(activity);
        }
    }

    final ContactChatSettingActivity activity;
}
