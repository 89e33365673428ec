/*
 * Applies a like to a CommentVo once the like request completes, then broadcasts the change. The
 * request emits no value, so onNext does nothing.
 */
package app.comment;

import com.veldevio.sirius.repository.api.comment.CommentVo;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.event.XEventBus;

import app.EventType;

/**
 * LikeCommentSubscriber class.
 */
public final class LikeCommentSubscriber extends BaseSubscriber<Void> {
    final CommentVo comment;

    final CommentFragment host;

    LikeCommentSubscriber(CommentFragment host, CommentVo comment) {
        super();
        this.comment = comment;
        this.host = host;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // The local comment changes only on completion, so a failed request leaves liked and
        // likeCount untouched. The count is bumped from its local value, e.g. 4 becomes 5, and
        // other views learn of it through the CommentUpdated event.
        this.comment.setLiked(1);
        this.comment.setLikeCount(this.comment.getLikeCount() + 1);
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
