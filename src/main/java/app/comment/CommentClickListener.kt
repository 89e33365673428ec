/*
 * Starts deletion of one comment when the confirmation view is clicked. The fragment supplies the
 * delete request, and DeleteCommentSubscriber reports how it turns out.
 */
package app.comment

import android.view.View
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.zenravan.im.android.core.base.RxTransform

internal class CommentClickListener(
    private val fragment: CommentFragment,
    private val comment: CommentVo
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only the "confirm" text (MessageDialog's body view) starts deletion; any other view is
        // ignored.
        if (v.id == R.id.third_text_2) {
            // The base CommentFragment returns a null request. In that case everything is skipped,
            // including the loading indicator.
            fragment.requestDelete(comment.id)?.let {
                fragment.showLoading()
                val deleteSubscriber = DeleteCommentSubscriber(fragment, comment)
                it.compose(RxTransform.flowableToMain())
                    .subscribe(deleteSubscriber)
                fragment.addSubscriber(deleteSubscriber)
            }
        }
    }
}
