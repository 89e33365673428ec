/*
 * Merges each emitted session list into MainActivity's session map, keyed by session id, and then
 * refreshes the unread badge once for each non-null list.
 */
package com.veldevio.sirius.ui.main;

import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.db.entity.Session;

import java.util.List;

public final class SessionListSubscriber extends BaseSubscriber<List<? extends Session>> {

    SessionListSubscriber(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(List<? extends Session> sessions) {
        if(sessions != null){
            for(Session it : sessions){
                // Sessions with an id of 0 or below are never put into the map.
                if(it.getId() > 0){
                    MainActivity.getSessionMap(activity).put(it.getId(), it);
                }
            }
            // Runs even when the list is empty; a null list skips the badge refresh as well.
            MainActivity.refreshUnreadBadge(activity);
        }
    }

    final MainActivity activity;
}
