/*
 * Routes a long click by classId. With 0, the message holder and the pressed view go to
 * IMBaseMsgVH.onMsgLongClick. With any other value, only the holder goes to
 * ReplyCommentViewHolder.dispatchLongClick. Returning true marks the event as consumed, so no
 * click follows the long press.
 */
package com.zenravan.im.android.ui.fragment.viewholder.msg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.view.ReplyCommentViewHolder;

public final class MsgLongClickListener implements View.OnLongClickListener {
    public final RecyclerView.ViewHolder holder;
    public final int classId;

    public MsgLongClickListener(RecyclerView.ViewHolder viewHolder, int classId) {
        this.classId = classId;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.classId) {
            case 0:
                return IMBaseMsgVH.onMsgLongClick((IMBaseMsgVH) this.holder, view);
            default:
                return ReplyCommentViewHolder.dispatchLongClick((ReplyCommentViewHolder) this.holder);
        }
    }
}
