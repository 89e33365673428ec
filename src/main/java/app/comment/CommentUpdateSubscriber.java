/*
 * Handles the result of posting a comment for a CommentReplyFragment, showing a toast on success
 * and an error message on failure through the fragment's context.
 */
package app.comment;

import com.veldevio.sirius.R;
import com.veldevio.sirius.repository.api.comment.CommentVo;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;

/**
 * CommentUpdateSubscriber class.
 */
public final class CommentUpdateSubscriber extends BaseSubscriber<CommentVo> {
    final CommentReplyFragment host;

    final CommentVo comment;

    CommentUpdateSubscriber(CommentReplyFragment host, CommentVo comment) {
        super();
        this.host = host;
        this.comment = comment;
    }

    @Override
    public void onNext(CommentVo comment) {
        // A null context skips the toast. A context that is not a BaseActivity would make this
        // cast throw.
        BaseActivity activity = (BaseActivity) this.host.getContext();
        if (activity != null) {
            activity.showToastByResId(R.string.comment_posted);
        }
        if (comment != null) {
            // Both the comment given at construction and the one returned by the request go to
            // onCommentPosted. A null result still shows the toast but skips this call.
            this.host.onCommentPosted(this.comment, comment);
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        if (t != null) {
            BaseActivity activity = (BaseActivity) this.host.getContext();
            if (activity != null) {
                activity.showErrorMessage(t);
            }
        }
    }
}
