/*
 * Handles a long click by forwarding it to SubCommentViewHolder.onCommentLongClick for its holder
 * and returning that result; true consumes the long click.
 */
package comment.cell;

import android.view.View;

public final class ActionLongClickListener implements View.OnLongClickListener {

    public final SubCommentViewHolder target;

    public ActionLongClickListener(SubCommentViewHolder target) {
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        return SubCommentViewHolder.onCommentLongClick(this.target);
    }
}
