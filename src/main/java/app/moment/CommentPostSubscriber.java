/*
 * Receives the result of posting a comment on a moment. On success it shows a toast and, when the
 * server returned a comment, calls onCommentPosted with the moment, the comment that was sent and
 * the returned one. On failure it shows the error through the host activity.
 */
package app.moment;

import com.veldevio.sirius.R;
import com.veldevio.sirius.repository.api.comment.CommentVo;
import com.veldevio.sirius.repository.api.moment.vo.MomentVo;
import com.veldevio.sirius.ui.base.BaseActivity;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class CommentPostSubscriber extends BaseSubscriber<CommentVo> {

        final MomentDetailFragment owner;
        final MomentVo moment;
        final CommentVo comment;

        CommentPostSubscriber(MomentDetailFragment owner, MomentVo moment, CommentVo comment) {
            this.owner = owner;
            this.moment = moment;
            this.comment = comment;
        }

        @Override
        public final void onError(Throwable t) {
            super.onError(t);
            if (null != t) {
                BaseActivity ctx = (BaseActivity)this.owner.getContext();
                if (null != ctx) {
                    ctx.showErrorMessage(t);
                }

            }
        }

        @Override
        public final void onNext(CommentVo data) {
            MomentDetailFragment fragment = this.owner;
            BaseActivity ctx = (BaseActivity)fragment.getContext();
            if (null != ctx) {
                ctx.showToastByResId(R.string.comment_posted);
            }

            if (null != data) {
                fragment.onCommentPosted(this.moment, this.comment, data);
            }

        }
    }
