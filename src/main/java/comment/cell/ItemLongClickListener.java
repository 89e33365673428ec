/*
 * Handles a long click by forwarding it to CommentViewHolder.onCommentLongClick and returning that
 * result; true consumes the long click.
 */
package comment.cell;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final CommentViewHolder target;

    public ItemLongClickListener(CommentViewHolder target) {
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        return CommentViewHolder.onCommentLongClick(this.target);
    }
}
