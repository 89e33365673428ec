/*
 * Reverts a like on a CommentVo once the unlike request completes, then broadcasts the change. The
 * request emits no value, so onNext does nothing.
 */
package app.comment;

import com.veldevio.sirius.repository.api.comment.CommentVo;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.event.XEventBus;

import app.EventType;

/**
 * UnlikeCommentSubscriber class.
 */
public final class UnlikeCommentSubscriber extends BaseSubscriber<Void> {
    final CommentVo comment;

    final CommentFragment host;

    UnlikeCommentSubscriber(CommentFragment host, CommentVo comment) {
        super();
        this.comment = comment;
        this.host = host;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // The local comment changes only on completion, so a failed request leaves it as it was.
        // liked goes back to 0 and the count drops from its local value, e.g. 5 becomes 4.
        this.comment.setLiked(0);
        this.comment.setLikeCount(this.comment.getLikeCount() - 1);
        XEventBus.INSTANCE.post(EventType.CommentUpdated.getValue(), this.comment);
    }

    @Override
    public void onNext(Void unused) { }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        if (t != null) {
            host.showError(t);
        }
    }
}
