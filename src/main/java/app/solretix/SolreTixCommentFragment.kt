/*
 * Adapts the shared comment and reply screen to a single story template passed in arguments as
 * solreTix. Each hook builds the matching request and sends it through the template API. The
 * comment count lives in arguments under commentCount; it is seeded before the base view setup and
 * raised after each post. Each post also refreshes the title and broadcasts the template on the
 * event bus.
 */
package app.solretix

import io.reactivex.Flowable
import android.os.Build
import android.os.Bundle
import android.view.View
import app.AppSession
import app.EventType
import app.comment.CommentReplyFragment
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.veldevio.sirius.repository.api.comment.DelCommentReq
import com.veldevio.sirius.repository.api.comment.LikeCommentReq
import com.veldevio.sirius.repository.api.comment.PinCommentReq
import com.veldevio.sirius.repository.api.comment.PostCommentReq
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.event.XEventBus

class SolreTixCommentFragment : CommentReplyFragment() {
    /**
     * Read again from arguments on every access, using the typed getParcelable from API 33 and the
     * older call below it; it is null when no template was passed.
     */
    private val solreTix: SolreTixVo?
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(
                    "solreTix", SolreTixVo::class.java
                )
            } else {
                @Suppress("DEPRECATION") arguments?.getParcelable(
                    "solreTix"
                )
            }
        }

    override fun getTargetId(): Long {
        // Falls back to 0 when there is no template.
        return solreTix?.id ?: 0
    }

    override fun getOwnerUserId(): Long? {
        return solreTix?.ownerId
    }

    override fun requestLike(commentType: Int, commentId: Long): Flowable<*> {
        val req = LikeCommentReq(commentId, commentType)
        return AppSession.solreTixApi.likeComment(req)
    }

    override fun requestDelete(commentId: Long): Flowable<Void> {
        val req = DelCommentReq(commentId)
        return AppSession.solreTixApi.deleteComment(req)
    }

    override fun canReport(comment: CommentVo): Boolean {
        // The template's creator may report any comment; anyone else may report only comments they
        // wrote.
        if (solreTix?.creatorId == IMCoreManager.getUId()) {
            return true
        }
        return comment.creator?.id == IMCoreManager.getUId()
    }

    override fun sendComment(req: PostCommentReq?): Flowable<CommentVo> {
        return AppSession.solreTixApi.postComment(req)
    }

    override fun loadChildComments(
        parentCommentId: Long, lastId: Long
    ): Flowable<*> {
        // The third argument is a fixed 10.
        return AppSession.solreTixApi.queryChildComments(parentCommentId, lastId, 10)
    }

    override fun requestPin(comment: CommentVo, pinAction: Int): Flowable<Void> {
        val req = PinCommentReq(comment.id, pinAction)
        return AppSession.solreTixApi.pinComment(req)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Stored before super so the base setup can find it; a null count becomes 0.
        solreTix?.let {
            arguments?.putLong("commentCount", it.commentCount ?: 0)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCommentPosted(commentId: CommentVo?, comment: CommentVo) {
        super.onCommentPosted(commentId, comment)
        // The count grows by one from the stored value, so 4 becomes 5. It is then written both to
        // the template and back to arguments.
        val commentCount = (arguments?.getLong("commentCount") ?: 0) + 1
        solreTix?.commentCount = commentCount
        arguments?.putLong("commentCount", commentCount)
        updateCommentCountTitle()
        XEventBus.post(EventType.TemplateUpdate.value, solreTix)
    }

    /**
     * Returns null when no template is present.
     */
    override fun requestReaction(commentType: Int, commentId: Long): Flowable<*>? {
        return solreTix?.let {
            AppSession.solreTixApi.queryComments(it.id, commentId, commentType)
        }
    }
}
