/*
 * Long-click listener that routes the event by classId. With 0 it goes to
 * IMBaseMsgVH.onContentLongClick together with the clicked view. With any other value it goes to
 * CommentViewHolder.dispatchLongClick, which gets only the holder. The returned boolean tells
 * Android whether the long click was consumed.
 */
package com.zenravan.im.android.ui.fragment.viewholder.msg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.view.CommentViewHolder;

public final class MsgDraftLongClickListener implements View.OnLongClickListener {
    public final RecyclerView.ViewHolder holder;
    public final int classId;

    public MsgDraftLongClickListener(RecyclerView.ViewHolder viewHolder, int classId) {
        this.classId = classId;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.classId) {
            case 0:
                return IMBaseMsgVH.onContentLongClick((IMBaseMsgVH) this.holder, view);
            default:
                return CommentViewHolder.dispatchLongClick((CommentViewHolder) this.holder);
        }
    }
}
