/*
 * Implements CommentReplyFragment's hooks with moment API calls: each request hook maps its
 * arguments onto the matching moment endpoint, and the list hooks rewrap the response as
 * QueryCommentsRes. The moment and the reply target are read from the arguments on every access,
 * not cached, so onCommentPosted writes the changed moment back for later reads to see.
 * onViewCreated seeds the comment count and opens the reply only on a fresh start.
 */
package commentdetail

import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import app.AppSession
import app.EventType
import app.comment.CommentReplyFragment
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.veldevio.sirius.repository.api.comment.PinCommentReq
import com.veldevio.sirius.repository.api.comment.PostCommentReq
import com.veldevio.sirius.repository.api.comment.QueryCommentsRes
import com.veldevio.sirius.repository.api.moment.vo.DeleteMomentCommentReq
import com.veldevio.sirius.repository.api.moment.vo.MomentLikeCommentReq
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.repository.api.moment.vo.PostMomentCommentReq
import com.zenravan.im.android.core.base.utils.IMKeyboardUtils
import com.zenravan.im.android.core.event.XEventBus
import io.reactivex.Flowable

/**
 * The comments of one moment (argument "momentVo") on the comment page, through the moment API;
 * with a "commentVo" argument the input opens as a reply to that comment. Posting raises the
 * moment's comment count and broadcasts the moment.
 */
class CommentDetailFragment : CommentReplyFragment() {

    /**
     * Read from the arguments on each access; the class-typed getParcelable exists from API 33 on,
     * and older versions use the untyped one.
     */
    private val moment: MomentVo?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("momentVo", MomentVo::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("momentVo")
        }

    private val replyTarget: CommentVo?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("commentVo", CommentVo::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("commentVo")
        }

    /**
     * 0 is returned when the moment argument is missing.
     */
    override fun getTargetId(): Long = moment?.id ?: 0L

    override fun getOwnerUserId(): Long? = moment?.creator?.id

    override fun requestReaction(maxResults: Int, cursor: Long): Flowable<*>? {
        // With no moment, null is returned and no request is made.
        val vo = moment ?: return null
        // The moment response is mapped to QueryCommentsRes (comments and total), the same type
        // the child-comment load returns.
        return AppSession.momentApi.queryComments(vo.id, maxResults, cursor)
            .map { QueryCommentsRes(it.comments, it.total) }
    }

    override fun loadChildComments(parentId: Long, timestamp: Long): Flowable<*>? {
        // Replies load 10 per page, older than the timestamp.
        return AppSession.momentApi.queryChildComments(parentId, 10, timestamp)
            .map { QueryCommentsRes(it.comments, it.total) }
    }

    override fun sendComment(request: PostCommentReq?): Flowable<CommentVo>? {
        // A null request yields null instead of a call.
        val req = request ?: return null
        // Copies each field of the generic request. Resources are converted one by one, and a null
        // list stays null.
        return AppSession.momentApi.postComment(
            PostMomentCommentReq(
                req.id, req.content, req.contentType, req.parentId, req.rootCommentId,
                req.resourceList?.map { it.toMomentResource() }
            )
        )
    }

    override fun requestLike(isLiked: Int, id: Long): Flowable<*>? {
        return AppSession.momentApi.likeComment(MomentLikeCommentReq(id, isLiked))
    }

    override fun requestDelete(commentId: Long): Flowable<Void>? {
        return AppSession.momentApi.deleteComment(DeleteMomentCommentReq(commentId))
    }

    override fun requestPin(comment: CommentVo, pinState: Int): Flowable<Void>? {
        return AppSession.momentApi.pinComment(PinCommentReq(comment.id, pinState))
    }

    override fun onCommentPosted(parent: CommentVo?, newComment: CommentVo) {
        super.onCommentPosted(parent, newComment)
        moment?.let {
            // Written back into the arguments, so later reads of moment, which come from there,
            // see the raised count.
            it.commentCount++
            arguments?.putParcelable("momentVo", it)
            // Listeners for MomentUpdated receive the moment with its new count.
            XEventBus.post(EventType.MomentUpdated.value, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The count title starts from the moment's own count.
        moment?.let { arguments?.putLong("commentCount", it.commentCount) }
        super.onViewCreated(view, savedInstanceState)
        // Only on a first creation; after a state restore the reply isn't opened again.
        if (savedInstanceState == null) {
            replyTarget?.let { handleCommentReply(it) }
        }
    }

    /**
     * A touch anywhere on the page (CommentDetailActivity hands each one over): the keyboard goes
     * down and the touch goes on to its view.
     */
    fun handleTouchEvent(event: MotionEvent?): Boolean {
        // If the fragment has no view, nothing is hidden.
        view?.let { IMKeyboardUtils.hideSoftInput(it) }
        return false
    }
}
