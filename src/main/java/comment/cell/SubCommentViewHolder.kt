/*
 * Shows one reply comment in a RecyclerView with its own layout, routing its like, avatar, row tap
 * and long press to a CommentActions listener. It follows the same flow as CommentViewHolder: init
 * styles and wires the views once, bindComment fills them and keeps the CommentVo for the
 * companion functions, and updateComment merges changes and rebinds. Unlike top-level rows, the
 * content is plain text without a reply prefix, and pinned replies also show a header.
 */
package comment.cell

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.comment.CommentActions
import app.comment.CommentReplyFragment
import app.glide.options.TimeFormatter
import app.settings.handlers.NotifyClickListener
import app.settings.handlers.PopupActionClickListener
import app.settings.handlers.SettingsClickListener
import app.ui.binding.CommentCellBinding2
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.utils.AppUtils

class SubCommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding: CommentCellBinding2 = CommentCellBinding2.bind(view)

    private var listener: CommentActions? = null

    /**
     * Null until bindComment runs; the companion functions ignore clicks until then.
     */
    private var comment: CommentVo? = null

    init {
        val likeLayout = binding.verticalIconText
        likeLayout.applyIconSize()
        // Apply icon text color
        val textColor = AppSession.theme.textColor(3)
        likeLayout.setTextStyle(12f, textColor)
        val icon = ContextCompat.getDrawable(view.context, R.drawable.ic_comment_like)
        likeLayout.setIconAndText(icon, null)
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.secondaryText)
        // Image list layout
        val layoutSize = AppUtils.instance().getScreenWidth() - AppUtils.dp2px(120f)
        binding.commentImageLayout.setContentWidth(layoutSize)
        // Apply username color
        val nameColor = AppSession.theme.textColor(4)
        binding.primaryText.setTextColor(nameColor)
        likeLayout.setOnClickListener(NotifyClickListener(this, 9))
        binding.commentUserLayout.avatarView.setOnClickListener(SettingsClickListener(this, 11))
        binding.root.setOnClickListener(PopupActionClickListener(this, 12))
        binding.root.setOnLongClickListener(ActionLongClickListener(this))
    }

    fun bindComment(comment: CommentVo) {
        this.comment = comment
        val user = comment.creator
        if (user != null) {
            binding.commentUserLayout.bindUser(user)
        }
        // Relative time against server time, then three spaces, then the reply label.
        val timeText = TimeFormatter.formatRelativeTime(itemView.context, comment.createTime, IMCoreManager.getSeverTime())
        val text = timeText + "   " + ContextCompat.getString(itemView.context, R.string.reply)
        binding.primaryText.setText(text)
        binding.secondaryText.setText(comment.content)
        binding.commentImageLayout.setComment(comment)
        // Liked comments use the liked icon unchanged. Others use the like icon tinted with
        // textColor(3), matching the like text set in init.
        val icon = if (comment.liked > 0) {
            // Selected state
            ContextCompat.getDrawable(itemView.context, R.drawable.ic_comment_liked)
        } else {
            // Default state
            val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_comment_like)
            drawable?.setTint(AppSession.theme.textColor(3))
            drawable
        }
        binding.verticalIconText.setIconAndText(icon, comment.likedCountDescZeroEmpty())
        binding.commentUserLayout.setTagVisible(false)
        // A null pinTime counts as zero. Unpinned rows hide the header with INVISIBLE, which keeps
        // its space, and reset the background for recycled views.
        if ((comment.pinTime ?: 0) > 0) {
            binding.headerLayout.setVisibility(View.VISIBLE)
            binding.root.setBackgroundColor(AppSession.theme.backgroundColor(1))
        } else {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            binding.headerLayout.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Takes a CommentReplyFragment, which is stored as the CommentActions listener and also given
     * to the image layout for image taps.
     */
    fun setListener(listener: CommentReplyFragment?) {
        this.listener = listener
        binding.commentImageLayout.setImageClickListener(listener)
    }

    /**
     * Merges into the bound comment with mergeLocalUpdate, then rebinds. Nothing happens before
     * the first bind.
     */
    fun updateComment(comment: CommentVo) {
        this.comment?.mergeLocalUpdate(comment)
        this.comment?.let { bindComment(it) }
    }

    companion object {
        fun onLikeClick(viewHolder: SubCommentViewHolder) {
            val comment = viewHolder.comment
            if (comment != null) {
                viewHolder.listener?.animateLike(comment, viewHolder.binding.verticalIconText.iconView)
            }
        }

        fun onCommentClick(viewHolder: SubCommentViewHolder) {
            val comment = viewHolder.comment
            if (comment != null) {
                viewHolder.listener?.onUserAvatarClick(comment)
            }
        }

        fun onReplyClick(viewHolder: SubCommentViewHolder) {
            val comment = viewHolder.comment
            if (comment != null) {
                viewHolder.listener?.replyComment(comment)
            }
        }

        @JvmStatic
        fun onCommentLongClick(viewHolder: SubCommentViewHolder): Boolean {
            val comment = viewHolder.comment ?: return false
            viewHolder.listener?.onItemLongClick(comment)
            return true
        }
    }
}
