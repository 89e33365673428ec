/*
 * Shows the like and comment counters under a comment and turns clicks on them into
 * CommentActionListener calls. bind must run first, because it stores the moment and comment that
 * both click handlers need; until then, clicks do nothing. The icons and counts are set from the
 * bound CommentVo, and the recommendation text comes from the MomentVo. markPending switches the
 * comment button from opening comments to the like callback.
 */
package com.veldevio.sirius.ui.comment.layout

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import commentaction.CommentActionListener
import databinding.CommentFooterBinding
import app.AppSession

class CommentFooterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding = CommentFooterBinding.bind(LayoutInflater.from(context).inflate(R.layout.comment_footer, this, true))

    private var comment: CommentVo? = null
    private var moment: MomentVo? = null
    private var listener: CommentActionListener? = null
    /**
     * Set only by markPending and never cleared here, so once set it lasts for the life of this
     * view.
     */
    private var pending = false

    init {
        binding.likeView.setTextStyle(AppSession.theme.textColor(3), 14F, Typeface.DEFAULT)
        binding.likeView.setOnClickListener { handleLikeClick() }
        binding.likeView.setIconSize(20F)

        binding.commentView.setTextStyle(AppSession.theme.textColor(3), 14F, Typeface.DEFAULT)
        binding.commentView.setOnClickListener { handleCommentClick() }
        binding.commentView.setIconSize(20F)
    }

    private fun handleLikeClick() {
        val moment = this.moment ?: return
        val comment = this.comment ?: return

        // Passes the icon view along with the data, so the listener can act on the icon that was
        // tapped.
        listener?.onLikeWithView(moment, comment, binding.likeView.getIconView())
    }

    private fun handleCommentClick() {
        val moment = this.moment ?: return
        val comment = this.comment ?: return

        // The comments list opens only when the view is not pending and the comment has replies;
        // for example, commentCount 0 or a pending view calls onLike instead of onOpenComments.
        if (pending || comment.commentCount == 0L) {
            listener?.onLike(moment, comment)
        } else {
            listener?.onOpenComments(moment, comment)
        }
    }

    fun bind(vo: MomentVo, commentVo: CommentVo) {
        this.moment = vo
        this.comment = commentVo

        binding.commentView.setIconText(AppSession.theme.drawable(R.drawable.comment), commentVo.commentCountDesc())

        // Any positive liked value picks the red drawable, loaded straight from resources;
        // otherwise the themed drawable is used.
        val drawable = when (commentVo.liked > 0) {
            true -> ContextCompat.getDrawable(context, R.drawable.isli_moment_style_like_red)
            else -> AppSession.theme.drawable(R.drawable.isli_moment_style_like)
        }
        binding.likeView.setIconText(drawable, commentVo.likedCountDesc())
        binding.recommendView.text = vo.recommendReason
    }

    fun setListener(listener: CommentActionListener) {
        this.listener = listener
    }
    /**
     * Later comment clicks go to onLike whatever the reply count is.
     */
    fun markPending() {
        this.pending = true
    }
}
