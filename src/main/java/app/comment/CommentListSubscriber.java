/*
 * Handles the result of a resource-list request for a CommentReplyFragment. Loading is dismissed
 * on both success and error. A non-null list is shown as the selected resources, and a non-null
 * error is shown after the BaseSubscriber default handling runs.
 */
package app.comment;

import com.veldevio.sirius.repository.api.comment.CommentResourceVo;
import com.zenravan.im.android.core.base.BaseSubscriber;

import java.util.List;

/**
 * CommentListSubscriber class.
 */
public final class CommentListSubscriber extends BaseSubscriber<List<? extends CommentResourceVo>> {
    final CommentReplyFragment host;

    CommentListSubscriber(CommentReplyFragment host) {
        super();
        this.host = host;
    }

    @Override
    public void onNext(List<? extends CommentResourceVo> items) {
        this.host.dismissLoading();
        if (items != null) {
            this.host.showSelectedResources((List<CommentResourceVo>) items);
        }
    }

    @Override
    public void onError(Throwable t) {
        this.host.dismissLoading();
        super.onError(t);
        if (t != null) {
            this.host.showError(t);
        }
    }
}
