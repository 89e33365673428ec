/*
 * Takes a Pair of User and Contact for ContactMessageActivity, storing the first as the user and
 * the second as the contact before refreshing the contact info. On failure, BaseSubscriber's own
 * onError runs first, and a non-null error is then shown through the activity.
 */
package com.veldevio.sirius.ui.message.contact;

import app.kotlin.Pair;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.db.entity.Contact;
import com.zenravan.im.android.core.db.entity.User;

public final class ContactMessagePairSubscriber extends BaseSubscriber<Pair<? extends User, ? extends Contact>> {

    ContactMessagePairSubscriber(ContactMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if(e != null) {
            activity.showErrorMessage(e);
        }
    }

    @Override
    public void onNext(Pair<? extends User, ? extends Contact> pair) {
        // Both setters run before refreshContactInfo, and the pair's parts are passed on without
        // any null check.
        if(pair != null) {
            ContactMessageActivity.setUser(activity, pair.getFirst());
            ContactMessageActivity.setContact(activity, pair.getSecond());
            ContactMessageActivity.refreshContactInfo(activity);
        }
    }

    final ContactMessageActivity activity;
}
