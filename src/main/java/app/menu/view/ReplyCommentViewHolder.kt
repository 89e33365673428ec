/*
 * Renders a reply comment under a moment and forwards taps on it to the listener from setListener.
 * Its body gets the parent commenter's nickname as a prefix when the parent can be found. The
 * constructor styles the views and routes like, avatar, tap and long press through companion
 * dispatch functions that read the stored moment and comment at click time. bind finds the parent
 * through listener.findCommentById, so setListener has to run before bind for the prefix to
 * appear. updateComment merges a newer copy into the stored comment and rebinds.
 */
package app.menu.view

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.callback.ImageClickListener
import app.glide.options.TimeFormatter
import app.moment.MomentDetailFragment
import app.ui.binding.MomentCommentBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.utils.AppUtils

class ReplyCommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding: MomentCommentBinding = MomentCommentBinding.bind(view)
    private var listener: ImageClickListener? = null

    var comment: CommentVo? = null
        private set
    var moment: MomentVo? = null
        private set

    init {
        val actionButton = binding.iconText
        actionButton.applyIconSize()
        actionButton.setTextStyle(12f, AppSession.theme.textColor(3))
        actionButton.setIconAndText(
            ContextCompat.getDrawable(view.context, R.drawable.ic_heart_outline),
            null
        )
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.timeText)
        // The image area is the screen width minus dp2px(168f), a wider margin than the top-level
        // comment row uses.
        binding.imageView.contentWidth = AppUtils.instance().screenWidth - AppUtils.dp2px(168f)
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(4, binding.contentText)
        binding.userView.setAvatarSize(28f)
        actionButton.setOnClickListener {
            dispatchLike(this)
        }
        binding.userView.avatarView.setOnClickListener {
            dispatchReply(this)
        }
        binding.rootView.setOnClickListener {
            dispatchMoreMenu(this)
        }
        binding.rootView.setOnLongClickListener {
            dispatchLongClick(this)
        }
    }

    fun bind(moment: MomentVo, comment: CommentVo) {
        this.moment = moment
        this.comment = comment

        comment.creator?.apply {
            binding.userView.bindUser(this)
        }

        // Time
        val timeString = TimeFormatter.formatRelativeTime(
            itemView.context,
            comment.createTime,
            IMCoreManager.getSeverTime()
        )

        // contentText gets the relative time and the com label, and the body goes into timeText
        // below.
        binding.contentText.text = timeString + "   " + ContextCompat.getString(itemView.context, R.string.com)
        // Display parent comment prefix
        val remarkText =
            comment.parentId.let { listener?.findCommentById(it) }?.creator?.nickname?.let {
                // Any null along the chain leaves remarkText null, and the body is then shown
                // without a prefix. That covers no listener, no parent found, and no creator or
                // nickname. For the nickname Ann, the prefix is the com label followed by " Ann :
                // ".
                itemView.context.getString(R.string.com) + " " + it + " : "
            }

        binding.timeText.text = defaultText(moment, comment, remarkText)
        binding.imageView.bindComment(comment)

        // Actions
        val icon = if (comment.liked > 0) {
            ContextCompat.getDrawable(itemView.context, R.drawable.ic_heart_filled)
        } else {
            ContextCompat.getDrawable(itemView.context, R.drawable.ic_heart_outline)?.apply {
                setTint(AppSession.theme.textColor(3))
            }
        }

        binding.iconText.setIconAndText(icon, comment.likedCountDescZeroEmpty())

        // The null check keeps the tag hidden when the moment has no creator, where both id sides
        // could be null and compare equal.
        binding.userView.setTagVisible(moment.creator?.id == comment.creator?.id && moment.creator != null)

        // Pinned replies change only the background; colour 0 resets it to transparent for reused
        // holders.
        if ((comment.pinTime ?: 0L) > 0) {
            binding.rootView.setBackgroundColor(
                AppSession.theme.backgroundColor(
                    1
                )
            )
        } else {
            binding.rootView.setBackgroundColor(0)
        }
    }

    private fun defaultText(
        moment: MomentVo,
        comment: CommentVo,
        remarkText: String?
    ): SpannableStringBuilder {
        val content = comment.content

        // For example, remarkText "X Ann : " and content "hi" give "X Ann :  hi" with two spaces,
        // since the prefix ends in a space and one more is added.
        return if (remarkText != null) {
            val text = "$remarkText $content"
            val span = SpannableStringBuilder(text)
            val replyForegroundColor = AppSession.theme.textColor(3)
            val contentForegroundColor = AppSession.theme.textColor(2)
            span.setSpan(
                ForegroundColorSpan(contentForegroundColor),
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Highlight the reply prefix
            val commentStart = text.indexOf(remarkText)

            // The text starts with remarkText, so indexOf returns 0 and this span covers 0 to
            // remarkText.length. That puts textColor(3) on the prefix, over the textColor(2) set
            // on the whole string.
            if (commentStart >= 0) {
                val commentEnd = commentStart + remarkText.length
                span.setSpan(
                    ForegroundColorSpan(replyForegroundColor),
                    commentStart,
                    commentEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            span
        } else {
            // Without a prefix, the whole body gets textColor(2).
            val span = SpannableStringBuilder(content)
            val contentForegroundColor = AppSession.theme.textColor(2)
            span.setSpan(
                ForegroundColorSpan(contentForegroundColor),
                0,
                content.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span
        }
    }

    fun setListener(listener: MomentDetailFragment) {
        this.listener = listener
        binding.imageView.imageClickListener = listener
    }

    /**
     * This is ignored until bind has run. The argument is merged into the stored comment, which is
     * then rebound, and that re-runs the parent lookup.
     */
    fun updateComment(comment: CommentVo) {
        val moment = moment ?: return
        this.comment?.mergeLocalUpdate(comment)
        this.comment?.let { bind(moment, it) }
    }

    companion object {
        @JvmStatic
        fun dispatchReply(holder: ReplyCommentViewHolder) {
            // Skips silently while unbound; clicks before setListener are dropped.
            val moment = holder.moment ?: return
            val comment = holder.comment ?: return
            holder.listener?.onAvatarClicked(moment, comment)
        }

        @JvmStatic
        fun dispatchLike(holder: ReplyCommentViewHolder) {
            val moment = holder.moment ?: return
            val comment = holder.comment ?: return
            holder.listener?.onCommentLikeClicked(moment, comment, holder.binding.iconText.iconView)
        }

        @JvmStatic
        fun dispatchLongClick(holder: ReplyCommentViewHolder): Boolean {
            // Returns false while unbound so the long press is not consumed; once bound it returns
            // true even with no listener.
            val moment = holder.moment ?: return false
            val comment = holder.comment ?: return false
            holder.listener?.onCommentLongClicked(moment, comment)
            return true
        }

        @JvmStatic
        fun dispatchMoreMenu(holder: ReplyCommentViewHolder) {
            val moment = holder.moment ?: return
            val comment = holder.comment ?: return
            holder.listener?.showCommentMenu(
                moment, comment
            )
        }
    }
}
