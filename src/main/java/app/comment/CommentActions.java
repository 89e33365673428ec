package app.comment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.veldevio.sirius.repository.api.comment.CommentVo;
import com.veldevio.sirius.repository.api.comment.ExpandCommentVo;

/**
 * CommentActions interface.
 */
public interface CommentActions {
    /**
     * @param id ID.
     * @return comment.
     */
    CommentVo findComment(long id);

    void onItemLongClick(CommentVo comment);

    void onUserAvatarClick(CommentVo comment);

    /**
     * @param vo comment.
     * @param anim image view to animate.
     */
    void animateLike(CommentVo vo, AppCompatImageView anim);

    /**
     * @param vo comment.
     * @param anchor anchor.
     */
    void onResourceClick(CommentVo vo, View anchor);

    void replyComment(CommentVo comment);

    /**
     * Takes the expand request itself, so results and errors can be matched back to it.
     */
    void expandComments(ExpandCommentVo expandVo);
}
