/*
 * Handles clicks in the delete-comment confirmation dialog. On the confirm view it shows loading
 * and sends a delete request with the comment's id, and a DeleteMomentCommentSubscriber observes
 * the result on the main thread.
 */
package app.moment

import android.view.View
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.moment.vo.DeleteMomentCommentReq
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.zenravan.im.android.core.base.RxTransform

class MomentCommentDeleteListener(val comment: CommentVo, val fragment: CommentPanel) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Only the "confirm" text (MessageDialog's body view) starts the delete. Any other view in
        // the dialog is ignored.
        if (view.id == R.id.third_text_2) {
            fragment.showLoading()
            val subscriber = DeleteMomentCommentSubscriber(comment, fragment)

            val request = DeleteMomentCommentReq(comment.id)
            AppSession.momentApi.deleteComment(request)
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            // Handed to the panel through addSubscriber alongside its other requests.
            fragment.addSubscriber(subscriber)
        }
    }
}
