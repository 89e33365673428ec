/*
 * Receives a triple of two session member lists and a user list and passes them unchanged to
 * MsgReadStatusActivity.initViewPager. The order is first, second, third, named unread, read and
 * users.
 */
package com.veldevio.sirius.ui.message.readstatus;

import kotlin.Triple;

import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.db.entity.SessionMember;
import com.zenravan.im.android.core.db.entity.User;

import java.util.List;

public final class ReadStatusSubscriber extends BaseSubscriber<Triple<? extends List<? extends SessionMember>, ? extends List<? extends SessionMember>, ? extends List<? extends User>>> {

    final MsgReadStatusActivity activity;

    ReadStatusSubscriber(MsgReadStatusActivity activity) { this.activity = activity; }

    @Override
    public void onNext(Triple<? extends List<? extends SessionMember>, ? extends List<? extends SessionMember>, ? extends List<? extends User>> pair) {
        // A null triple leaves the view pager unbuilt.
        if (pair != null) {
            // Position decides meaning: swapping the first two lists in the producer would swap
            // the unread and read members. The casts only drop wildcards and pass the same lists
            // on.
            List<SessionMember> unreadList = (List<SessionMember>) pair.getFirst();
            List<SessionMember> readList   = (List<SessionMember>) pair.getSecond();
            List<User>          userList   = (List<User>)          pair.getThird();
            MsgReadStatusActivity.initViewPager(activity, unreadList, readList, userList);
        }
    }
}
