/*
 * Adapts the shared CommentReplyFragment comment UI to a LantaRia entity passed as the "lantaRia"
 * argument. Each request hook (list, replies, post, pin, delete, like) maps onto lantaRiaApi, and
 * the entity's id is the target. onViewCreated copies the entity's comment count into the
 * "commentCount" argument before the base setup runs. onCommentPosted increments that argument,
 * writes it back onto the entity and broadcasts the entity as LantaRiaUpdate.
 */
package app.lantaria

import io.reactivex.Flowable
import android.os.Build
import android.os.Bundle
import android.view.View
import app.EventType
import app.comment.CommentReplyFragment
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.veldevio.sirius.repository.api.comment.DelCommentReq
import com.veldevio.sirius.repository.api.comment.LikeCommentReq
import com.veldevio.sirius.repository.api.comment.PinCommentReq
import com.veldevio.sirius.repository.api.comment.PostCommentReq
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.event.XEventBus

class LantaRiaCommentFragment : CommentReplyFragment() {
    
    /**
     * Read from the arguments on every access. It is null when there is no "lantaRia" parcel.
     */
    private val lantaRia: LantaRiaVo?
        get() {
            // On API 33 and later the typed getParcelable overload is used; older releases only
            // have the untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return getArguments()?.getParcelable<LantaRiaVo?>(
                    "lantaRia",
                    LantaRiaVo::class.java
                )
            } else {
                return getArguments()?.getParcelable<LantaRiaVo?>("lantaRia")
            }
        }
    
    override fun canReport(comment: CommentVo): Boolean {
        // Reporting is allowed for the LantaRia's creator or the comment's author; without an
        // entity, only the author check can pass.
        return lantaRia?.creatorId == IMCoreManager.uId ||
                comment.creator?.id == IMCoreManager.uId
    }
    
    /**
     * Returns null when there is no entity; otherwise it queries that entity's comments for
     * commentId with the given type.
     */
    override fun requestReaction(type: Int, commentId: Long): Flowable<*>? {
        val lantaRiaVo: LantaRiaVo? = this.lantaRia
        if (lantaRiaVo != null) {
            val lantaRiaId: Long = lantaRiaVo.id
            return app.AppSession.lantaRiaApi.queryComments(
                lantaRiaId,
                commentId,
                type
            )
        }
        return null
    }
    
    override fun getTargetId(): Long {
        val lantaRiaVo: LantaRiaVo? = this.lantaRia
        if (lantaRiaVo != null) {
            return lantaRiaVo.id
        }
        // 0 is returned as the target id when no entity is present.
        return 0
    }
    
    override fun loadChildComments(parentId: Long, offset: Long): Flowable<*> {
        // Child comments are fetched in pages of 10, starting at offset.
        return app.AppSession.lantaRiaApi.queryChildComments(parentId, offset, 10)
    }
    
    override fun sendComment(req: PostCommentReq?): Flowable<CommentVo> {
        return app.AppSession.lantaRiaApi.postComment(req)
    }
    
    override fun requestPin(comment: CommentVo, state: Int): Flowable<Void> {
        val pinCommentReq = PinCommentReq(comment.id, state)
        return app.AppSession.lantaRiaApi.pinComment(pinCommentReq)
    }
    
    override fun onCommentPosted(parentComment: CommentVo?, newComment: CommentVo) {
        super.onCommentPosted(parentComment, newComment)
        // The count comes from the stored argument, not from the entity. A stored 4 gives 5, and a
        // missing argument gives 1.
        val count: Long = (getArguments()?.getLong("commentCount") ?: 0L) + 1
        val lantaRia: LantaRiaVo? = this.lantaRia
        // Also written onto the entity, which is then posted as LantaRiaUpdate.
        lantaRia?.commentCount = count
        getArguments()?.putLong("commentCount", count)
        updateCommentCountTitle()
        
        // 更新实体
        XEventBus.post(EventType.LantaRiaUpdate.value, this.lantaRia)
    }
    
    override fun getOwnerUserId(): Long? {
        return lantaRia?.ownerId
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val lantaRiaVo: LantaRiaVo? = this.lantaRia
        // This runs before super.onViewCreated, so the argument is already set when the base class
        // builds the view; a null commentCount is stored as 0.
        if (lantaRiaVo != null) {
            getArguments()?.putLong(
                "commentCount",
                lantaRiaVo.commentCount ?: 0
            )
        }
        super.onViewCreated(view, savedInstanceState)
    }
    
    override fun requestDelete(commentId: Long): Flowable<Void> {
        val delCommentReq = DelCommentReq(commentId)
        return app.AppSession.lantaRiaApi.deleteComment(delCommentReq)
    }
    
    override fun requestLike(type: Int, commentId: Long): Flowable<*> {
        val likeReq = LikeCommentReq(commentId, type)
        return app.AppSession.lantaRiaApi.likeComment(likeReq)
    }
}
