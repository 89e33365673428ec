/*
 * Reports the result of deleting one moment comment back to the CommentPanel that started it. On
 * completion it hides loading, shows a toast and posts MomentCommentDeleted on XEventBus with the
 * comment. On failure it hides loading and shows the error.
 */
package app.moment

import app.EventType
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.event.XEventBus

/**
 * Delete moment comment
 */
class DeleteMomentCommentSubscriber(
    private val comment: CommentVo,
    private val fragment: CommentPanel
) : BaseSubscriber<Void?>() {
    override fun onComplete() {
        super.onComplete()
        fragment.dismissLoading()
        val message = androidx.core.content.ContextCompat.getString(
            fragment.requireContext(), R.string.message_delete
        )
        fragment.showToast(message)

        XEventBus.post(
            EventType.MomentCommentDeleted.value, comment
        )
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        fragment.dismissLoading()
        if (e != null) {
            fragment.showError(e)
        }
    }

    /**
     * The stream carries no values; only completion or an error matters.
     */
    override fun onNext(ignored: Void?) {}
}
