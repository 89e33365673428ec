/*
 * Receives the result of an unlike request for a comment. Items are ignored. On completion it
 * clears the liked mark, lowers the like count by one and posts the comment on the event bus under
 * MomentCommentUpdated. On error the owner shows the error.
 */
package app.moment;

import app.EventType;

import com.veldevio.sirius.repository.api.comment.CommentVo;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.event.XEventBus;

public final class UnlikeCommentSubscriber extends BaseSubscriber<Void> {

        final CommentVo comment;
        final CommentPanel owner;

        UnlikeCommentSubscriber(CommentVo comment, CommentPanel owner) {
            this.comment = comment;
            this.owner = owner;
        }

        @Override
        public final void onComplete() {
            super.onComplete();
            CommentVo comment = this.comment;
            // Local state changes only after the server completes; a count of 5 becomes 4, and a
            // failed request leaves it as it was.
            comment.setLiked(0);
            comment.setLikeCount(comment.getLikeCount() - 1);
            XEventBus.INSTANCE.post(EventType.MomentCommentUpdated.getValue(), comment);
        }

        @Override
        public final void onError(Throwable t) {
            super.onError(t);
            if (null != t) {
                this.owner.showError(t);
            }
        }

        @Override
        public final void onNext(Void t) {
            // Nothing to do; the work happens on completion.
        }
    }
