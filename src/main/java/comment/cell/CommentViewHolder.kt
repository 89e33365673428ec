/*
 * Shows one top-level comment in a RecyclerView and forwards taps on it to a CommentActions
 * listener. The constructor styles the like row, text and image area once and attaches listener
 * objects built with this holder. bindComment fills the views for a CommentVo and keeps it for the
 * companion functions. setListener should run before bindComment, because the reply prefix comes
 * from the listener.
 */
package comment.cell

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.comment.CommentActions
import app.comment.CommentReplyFragment
import app.glide.options.TimeFormatter
import app.settings.handlers.ActionClickListener
import app.settings.handlers.DispatchClickListener
import app.ui.action.ClickRouter
import app.ui.binding.CommentCellBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.utils.AppUtils

class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding: CommentCellBinding = CommentCellBinding.bind(view)

    /**
     * Set by setListener. While it is null, clicks do nothing and no reply prefix is shown.
     */
    private var listener: CommentActions? = null

    /**
     * The comment last passed to bindComment. It stays null until the first bind, and clicks are
     * ignored until then.
     */
    private var comment: CommentVo? = null


    init {
        // Likes row
        val likeLayout = binding.iconTextLayout
        likeLayout.applyIconSize()
        val textColor = AppSession.theme.textColor(3)
        likeLayout.setTextStyle(12f, textColor)
        val icon = ContextCompat.getDrawable(view.context, R.drawable.ic_comment_like)
        likeLayout.setIconAndText(icon, null)

        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.contentText)

        // image list layout
        val metrics = AppUtils.instance().getScreenWidth() - AppUtils.dp2px(168f)
        binding.imageLayout.setContentWidth(metrics)
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(4, binding.nameText)

        val userLayout = binding.userLayout
        userLayout.setAvatarSize(28f)
        likeLayout.setOnClickListener(DispatchClickListener(this, 10))
        userLayout.avatarView.setOnClickListener(ActionClickListener(this, 9))
        binding.root.setOnClickListener(ClickRouter(this, 10))
        binding.root.setOnLongClickListener(ItemLongClickListener(this))
    }


    fun bindComment(comment: CommentVo) {
        this.comment = comment
        val user = comment.creator
        if (user != null) {
            binding.userLayout.bindUser(user)
        }
        // The line under the name shows the relative creation time, measured against server time,
        // then three spaces and the reply label.
        val text = TimeFormatter.formatRelativeTime(itemView.context, comment.createTime, IMCoreManager.getSeverTime()) +
                "   " + ContextCompat.getString(itemView.context, R.string.reply)
        binding.nameText.setText(text)
        // Looks up the parent comment through the listener. If the listener or parent is missing,
        // or the parent has no creator or nickname, no prefix is built.
        var replyMsg = listener?.findComment(comment.parentId)?.creator?.nickname
        if (replyMsg != null) {
            replyMsg = "${itemView.context.getString(R.string.reply)} $replyMsg : "
        }
        val content = comment.content
        val sp = if (replyMsg != null) {
            val replyComment = "$replyMsg $content"
            val spannableString = SpannableStringBuilder(replyComment)
            val replyColor = AppSession.theme.textColor(3)
            val contentColor = AppSession.theme.textColor(2)
            // The whole text first gets the content color, and a second span over the prefix gives
            // it the reply color. With prefix "Reply Ann : " and content "hi", the text is "Reply
            // Ann :  hi" and the reply span covers 0 to 12.
            spannableString.setSpan(ForegroundColorSpan(contentColor),
                0, replyComment.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val index = replyComment.indexOf(replyMsg)
            if (index >= 0) {
                val last = index + replyMsg.length
                spannableString.setSpan(ForegroundColorSpan(replyColor),
                    index, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            }
            spannableString
        } else {
            val spannableString = SpannableStringBuilder(content)
            val contentColor = AppSession.theme.textColor(2)
            spannableString.setSpan(ForegroundColorSpan(contentColor),
                0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString
        }
        binding.contentText.setText(sp)
        binding.imageLayout.setComment(comment)
        // A liked comment shows the liked icon as it is. Otherwise the plain like icon is tinted
        // with textColor(3), the same color the like text uses.
        val icon = if (comment.liked > 0) {
            // Selected
            ContextCompat.getDrawable(itemView.context, R.drawable.ic_comment_liked)
        } else {
            // Not selected
            val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_comment_like)
            drawable?.setTint(AppSession.theme.textColor(3))
            drawable
        }
        binding.iconTextLayout.setIconAndText(icon, comment.likedCountDescZeroEmpty())
        binding.userLayout.setTagVisible(false)
        // A null pinTime counts as not pinned. Pinned comments get the theme background and others
        // a transparent one, so a recycled view loses any earlier highlight.
        if ((comment.pinTime ?: 0) > 0) {
            binding.root.setBackgroundColor(AppSession.theme.backgroundColor(1))
        } else {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    fun setListener(listener: CommentReplyFragment?) {
        this.listener = listener
        binding.imageLayout.setImageClickListener(listener)
    }

    /**
     * Merges the given comment into the bound one through mergeLocalUpdate, then redraws. Does
     * nothing if no comment has been bound yet.
     */
    fun updateComment(comment: CommentVo) {
        this.comment?.mergeLocalUpdate(comment)
        this.comment?.let { bindComment(it) }
    }

    companion object {
        /**
         * Static entry points that take the holder. Each acts only when both a bound comment and a
         * listener exist.
         */
        fun onLikeClick(viewHolder: CommentViewHolder) {
            val comment = viewHolder.comment
            if (comment != null) {
                viewHolder.listener?.animateLike(comment, viewHolder.binding.iconTextLayout.iconView)
            }
        }

        fun onReplyClick(viewHolder: CommentViewHolder) {
            val comment = viewHolder.comment
            if (comment != null) {
                viewHolder.listener?.replyComment(comment)
            }
        }

        fun onCommentClick(viewHolder: CommentViewHolder) {
            val comment = viewHolder.comment
            if (comment != null) {
                viewHolder.listener?.onUserAvatarClick(comment)
            }
        }

        @JvmStatic
        fun onCommentLongClick(viewHolder: CommentViewHolder): Boolean {
            val comment = viewHolder.comment ?: return false
            viewHolder.listener?.onItemLongClick(comment)
            return true
        }
    }
}
