/*
 * Renders one comment on a moment in a RecyclerView row and turns taps on it into calls on the
 * listener given to setListener. The constructor styles the views once. It also wires four click
 * paths through the companion dispatch functions, which read the holder's stored moment and
 * comment at click time. bind stores both and redraws every view, and updateComment merges a newer
 * copy into the stored comment and rebinds.
 */
package app.menu.view

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.callback.ImageClickListener
import app.glide.options.TimeFormatter
import app.moment.MomentDetailFragment
import app.ui.binding.CommentItemBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.utils.AppUtils

class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding: CommentItemBinding = CommentItemBinding.bind(view)

    private var listener: ImageClickListener? = null

    var comment: CommentVo? = null
        private set
    var moment : MomentVo? = null
        private set

    init {
        val actionButton = binding.likeButton
        actionButton.applyIconSize()
        actionButton.setTextStyle(12f, AppSession.theme.textColor(3))
        actionButton.setIconAndText(ContextCompat.getDrawable(view.context, R.drawable.ic_heart_outline), null)

        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.timestamp)

        binding.commentImage.contentWidth = AppUtils.instance().screenWidth - AppUtils.dp2px(120f)
        binding.content.setTextColor(AppSession.theme.textColor(4))
        // Passing the holder instead of the data lets each click use whatever bind stored last, so
        // a recycled holder acts on its current comment.
        actionButton.setOnClickListener {
            dispatchLike(this)
        }
        binding.commentUser.avatarView.setOnClickListener {
            dispatchReply(this)
        }
        binding.root.setOnClickListener {
            dispatchMoreMenu(this)
        }
        binding.root.setOnLongClickListener {
            dispatchLongClick(this)
        }
    }

    fun bind(moment:MomentVo, comment: CommentVo) {
        this.moment = moment
        this.comment = comment

        comment.creator?.apply {
            binding.commentUser.bindUser(this)
        }

        // Time
        val timeString = TimeFormatter.formatRelativeTime(
            itemView.context,
            comment.createTime,
            IMCoreManager.getSeverTime()
        )

        // The view named content gets the relative time and the com label, and timestamp below
        // gets the comment body.
        val text = timeString + "   " + ContextCompat.getString(itemView.context, R.string.com)
        binding.content.text = text

        binding.timestamp.text = comment.content

        binding.commentImage.bindComment(comment)
        // Actions
        val icon = if (comment.liked > 0) {
            ContextCompat.getDrawable(itemView.context, R.drawable.ic_heart_filled)
        } else {
            ContextCompat.getDrawable(itemView.context, R.drawable.ic_heart_outline)?.apply {
                setTint(AppSession.theme.textColor(3))
            }
        }

        // A liked value above 0 picks the filled heart; otherwise the outline is tinted with
        // textColor(3).
        binding.likeButton.setIconAndText(icon, comment.likedCountDescZeroEmpty())

        // The tag shows only when the commenter and moment creator ids match. The null check keeps
        // it hidden when the moment has no creator, where both id sides could be null and compare
        // equal.
        binding.commentUser.setTagVisible(moment.creator?.id == comment.creator?.id && moment.creator != null)

        // Both branches set the background and the footer because holders are reused, and a null
        // pinTime counts as 0. Colour 0 is transparent, and INVISIBLE keeps the footer's space in
        // the layout.
        if ((comment.pinTime ?: 0L) > 0) {
            binding.footer.visibility = View.VISIBLE
            binding.root.setBackgroundColor(AppSession.theme.backgroundColor(1))
        } else {
            binding.root.setBackgroundColor(0)
            binding.footer.visibility = View.INVISIBLE
        }
    }

    fun setListener(listener: MomentDetailFragment) {
        this.listener = listener
        binding.commentImage.imageClickListener = listener
    }
    /**
     * This is ignored until bind has run. The argument is merged into the stored comment, and the
     * stored object is what gets rebound.
     */
    fun updateComment(comment: CommentVo) {
        val moment = moment ?: return
        this.comment?.mergeLocalUpdate(comment)
        this.comment?.let { bind(moment,it) }
    }

    companion object {
        @JvmStatic
        fun dispatchMoreMenu(holder: CommentViewHolder) {
            val moment = holder.moment ?: return
            val comment = holder.comment ?: return
            holder.listener?.showCommentMenu(
                moment, comment)
        }

        @JvmStatic
        fun dispatchLike(holder: CommentViewHolder) {
            val moment = holder.moment ?: return
            val comment = holder.comment ?: return
            holder.listener?.onCommentLikeClicked(moment, comment, holder.binding.likeButton.iconView)
        }
        @JvmStatic
        fun dispatchReply(holder: CommentViewHolder) {
            val moment = holder.moment ?: return
            val comment = holder.comment ?: return
            holder.listener?.onAvatarClicked(moment, comment)
        }

        @JvmStatic
        fun dispatchLongClick(holder: CommentViewHolder): Boolean {
            val moment = holder.moment ?: return false
            val comment = holder.comment ?: return false
            holder.listener?.onCommentLongClicked(moment, comment)
            return true
        }
    }
}
