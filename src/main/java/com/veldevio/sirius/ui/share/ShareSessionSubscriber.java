/*
 * Binds a loaded user to the share session layout. Null users are skipped, and errors go to the
 * base subscriber's handling.
 */
package com.veldevio.sirius.ui.share;

import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.db.entity.User;

public final class ShareSessionSubscriber extends BaseSubscriber<User> {
    final ShareSessionLayout layout;

    ShareSessionSubscriber(ShareSessionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onNext(User data) {
        if(data != null)
            ShareSessionLayout.bindUser(layout, data);
    }
}
