/*
 * A final RelativeLayout whose only constructor passes a null context to its parent.
 */
package com.veldevio.sirius.ui.message.group.popup;

import android.widget.RelativeLayout;

public final class GroupNoticePopup extends RelativeLayout {
    protected GroupNoticePopup() {
        super(null);
    }
}
