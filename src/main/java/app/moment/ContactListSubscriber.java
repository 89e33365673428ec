/*
 * Subscriber whose behaviour is picked by kind. Kind 0 takes a single Contact and opens a chat
 * with it through the owner. Any other kind takes a List and hands it to
 * MomentDetailFragment.setMediaResources. For every kind other than 0 the owner must be a
 * MomentDetailFragment, because both callbacks cast to it.
 */
package app.moment;

import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.db.entity.Contact;

import java.util.List;

public final class ContactListSubscriber extends BaseSubscriber {

        public final int kind;
        final CommentPanel owner;

        public ContactListSubscriber(CommentPanel owner, int kind) {
            this.kind = kind;
            this.owner = owner;
        }

        @Override
        public void onError(Throwable t) {
            switch (kind) {
                case 1:
                    MomentDetailFragment fragment = (MomentDetailFragment)this.owner;
                    fragment.dismissLoading();
                    super.onError(t);
                    if (null != t) {
                        fragment.showError(t);
                    }
                    return;
            }
            super.onError(t);
        }

        @Override
        public final void onNext(Object item) {
            switch (kind) {
                case 0:
                    Contact contact = (Contact)item;
                    if (null != contact) {
                        this.owner.openChat(contact);
                    }
                    return;
            }
            // Every non-zero kind reaches this branch, not only 1; loading is dismissed before the
            // null check, so a null list still clears it.
            List list;
            list = (List)item;
            MomentDetailFragment fragment = (MomentDetailFragment)this.owner;
            fragment.dismissLoading();
            if (null != list) {
                MomentDetailFragment.setMediaResources(fragment, list);
            }

        }
    }
