/*
 * Receives a loaded Contact for ContactChatSettingActivity. A non-null contact is bound to the
 * activity and the views are then refreshed, in that order, while a non-null error is shown
 * through the activity.
 */
package com.veldevio.sirius.ui.message.contact;

import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.db.entity.Contact;

public final class ContactInfoSubscriber extends BaseSubscriber<Contact> {

    ContactInfoSubscriber(ContactChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        // A null error shows nothing, and BaseSubscriber's own onError is not called here.
        if(e != null) {
            activity.showErrorMessage(e);
        }
    }

    @Override
    public void onNext(Contact contact) {
        // A null contact leaves the activity unchanged, with nothing bound and no refresh.
        if(contact != null) {
            ContactChatSettingActivity.bindContact(activity, contact);
            ContactChatSettingActivity.refreshViews(activity);
        }
    }

    final ContactChatSettingActivity activity;
}
