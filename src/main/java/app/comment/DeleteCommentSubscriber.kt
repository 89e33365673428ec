/*
 * Reports the result of a comment delete request. On completion it hides loading, shows a success
 * toast and posts CommentDeleted, whose observer in CommentFragment calls removeComment. On error
 * it hides loading and shows the error.
 */
package app.comment

import androidx.core.content.ContextCompat
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.event.XEventBus
import app.EventType

internal class DeleteCommentSubscriber(
    private val fragment: CommentFragment,
    private val comment: CommentVo
) : BaseSubscriber<Void?>() {
    /**
     * Success is signalled by completion, so emitted values are ignored.
     */
    override fun onNext(t: Void?) {
    }

    override fun onComplete() {
        super.onComplete()
        fragment.dismissLoading()
        fragment.showToast(
            ContextCompat.getString(
                fragment.requireContext(),
                R.string.delete_post_success_msg
            )
        )

        XEventBus.post(EventType.CommentDeleted.value, comment)
    }

    override fun onError(t: Throwable?) {
        super.onError(t)
        fragment.dismissLoading()
        t?.let { fragment.showError(it) }
    }
}
