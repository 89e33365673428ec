package app.callback

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.veldevio.sirius.repository.api.moment.vo.MomentExpandCommentVo
import com.veldevio.sirius.repository.api.moment.vo.MomentVo

/**
 * What the comment rows of a moment (top-level, reply, expand footer and their image grid) ask the
 * screen to do. [app.moment.CommentPanel] implements it for every moment screen.
 */
interface ImageClickListener {
    /** The commenter's avatar was tapped. */
    fun onAvatarClicked(moment: MomentVo, comment: CommentVo)

    /** The comment row was long-pressed. */
    fun onCommentLongClicked(moment: MomentVo, comment: CommentVo)

    /** The like icon of the row was tapped; [view] is that icon, where the like animation plays. */
    fun onCommentLikeClicked(moment: MomentVo, comment: CommentVo, view: AppCompatImageView)

    /** The comment row was tapped: the menu of what can be done with the comment. */
    fun showCommentMenu(moment: MomentVo, comment: CommentVo)

    /** One of the comment's images was tapped; the comment's selectImageUrl names which one. */
    fun previewCommentMedia(commentVo: CommentVo, view: View?)

    /** The "more replies" footer was tapped: fetch the next page of the comment's replies. */
    fun loadChildComments(comment: MomentExpandCommentVo)

    /** The comment with this id among those shown, or null. */
    fun findCommentById(id: Long): CommentVo?

    /** Starts a reply to [comment]; nothing happens where the screen has no input. */
    fun onReplyComment(moment: MomentVo, comment: CommentVo) {}
}
