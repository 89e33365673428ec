/*
 * Passes each non-null Session emitted to the group profile fragment so it can update its join
 * button. Null sessions are skipped, and error and completion handling are left to the base
 * subscriber.
 */
package app.ui.handlers;

import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.db.entity.Session;

public final class SessionSubscriber2 extends BaseSubscriber<Session> {
    final GroupProfileFragment owner;

    SessionSubscriber2(GroupProfileFragment groupProfileFragment) {
        this.owner = groupProfileFragment;
    }

    @Override
    public final void onNext(Session session) {
        if (session != null) {
            GroupProfileFragment.updateJoinButton(this.owner, session);
        }
    }
}
