/*
 * Passes each non-null Contact emitted by the request to the CommentFragment's bindContact. Null
 * results are ignored, and errors get only the BaseSubscriber default handling.
 */
package app.comment;

import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.db.entity.Contact;

/**
 * ContactSubscriber class.
 */
public final class ContactSubscriber extends BaseSubscriber<Contact> {
    final CommentFragment host;

    ContactSubscriber(CommentFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void onNext(Contact contact) {
        if (contact != null) {
            host.bindContact(contact);
        }
    }
}
