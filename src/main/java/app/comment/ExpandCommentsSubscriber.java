/*
 * Loads the child comments for one ExpandCommentVo into a CommentFragment. A non-null response
 * appends its comments under that expand item, and a non-null error is reported against the same
 * item.
 */
package app.comment;

import com.veldevio.sirius.repository.api.comment.ExpandCommentVo;
import com.veldevio.sirius.repository.api.comment.QueryCommentsRes;
import com.zenravan.im.android.core.base.BaseSubscriber;

/**
 * ExpandCommentsSubscriber class.
 */
public final class ExpandCommentsSubscriber extends BaseSubscriber<QueryCommentsRes> {
    final CommentFragment host;

    final ExpandCommentVo expandVo;

    ExpandCommentsSubscriber(CommentFragment host, ExpandCommentVo expandVo) {
        super();
        this.host = host;
        this.expandVo = expandVo;
    }

    @Override
    public void onNext(QueryCommentsRes res) {
        if (res != null) {
            // getComments() is passed on without its own null or empty check.
            host.appendChildComments(expandVo, res.getComments());
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        if (t != null) {
            host.onChildCommentsError(expandVo, t);
        }
    }
}
