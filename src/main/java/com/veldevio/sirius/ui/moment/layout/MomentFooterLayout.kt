/*
 * Shows a moment's comment count, like count and a single reason line, and forwards taps on the
 * two counters to actionListener. Click handlers are installed once in init and read the moment
 * field at tap time, so a tap before setMomentData or with no listener does nothing. setMomentData
 * stores the moment and then refreshes the icons, the counts and the reason text. The companion
 * functions run the same actions as the tap handlers for callers that hold a layout reference.
 */
package com.veldevio.sirius.ui.moment.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.AppSession
import binding.LayoutMomentDetailFooterBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.veldevio.sirius.ui.utils.TextStyles
import listener.MomentActionListener

class MomentFooterLayout(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    var actionListener: MomentActionListener? = null
    private var moment: MomentVo? = null
    private val binding: LayoutMomentDetailFooterBinding =
        LayoutMomentDetailFooterBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.layout_moment_detail_footer, this, true)
        )

    /**
     * Sets both counters to theme color 3 before refreshing them, and applies text style 4 to the
     * reason line.
     */
    init {
        val commentLayout = binding.llMomentComment
        commentLayout.setContentColor(AppSession.theme.color(3))
        val likeLayout = binding.llMomentLiked
        likeLayout.setContentColor(AppSession.theme.color(3))
        likeLayout.setOnClickListener {
            moment?.let { actionListener?.onLikeClicked(it, binding.llMomentLiked.getIconView()) }
        }
        commentLayout.setOnClickListener {
            moment?.let { actionListener?.openMomentDetail(it) }
        }
        likeLayout.refresh()
        commentLayout.refresh()
        TextStyles.applyStyle(4, binding.tvMomentReason)
    }

    fun setMomentData(vo: MomentVo) {
        moment = vo
        val commentIcon = ContextCompat.getDrawable(context, R.drawable.ic_moment_comment)
        // Both default icons are tinted with the same theme color as the counter content.
        commentIcon?.setTint(AppSession.theme.color(3))
        val likeIcon = ContextCompat.getDrawable(context, R.drawable.ic_moment_like)
        likeIcon?.setTint(AppSession.theme.color(3))
        //已点赞时使用点赞后的图标
        val likeStateIcon =
            if (vo.liked > 0) ContextCompat.getDrawable(context, R.drawable.ic_moment_liked) else likeIcon

        binding.run {
            llMomentComment.setIconAndText(commentIcon, vo.commentCountDesc())
            llMomentLiked.setIconAndText(likeStateIcon, vo.likedCountDesc())
            // Reason priority is the recommend reason first, then the unlock count when it is
            // positive, and otherwise an empty line.
            if (vo.recommendReason != null) {
                tvMomentReason.text = vo.recommendReason
                // Returning from inside run leaves setMomentData, which is safe only because
                // nothing follows the binding block.
                return
            }
            if ((vo.unlockUserCount() ?: 0) > 0) {
                val format = context.getString(R.string.moment_unlock_user_count)
                tvMomentReason.text = String.format(format, vo.unlockUserCount())
                return
            }
            // Clearing the text keeps a reused view from showing the previous moment's reason.
            tvMomentReason.text = null
        }
    }

    companion object {
        /** The like counter's tap (the handlers' former lambda). */
        @JvmStatic
        fun onLikeClick(layout: MomentFooterLayout) {
            layout.moment?.let { layout.actionListener?.onLikeClicked(it, layout.binding.llMomentLiked.getIconView()) }
        }

        /** The comment counter's tap: opens the moment's detail. */
        @JvmStatic
        fun handleClick(layout: MomentFooterLayout) {
            layout.moment?.let { layout.actionListener?.openMomentDetail(it) }
        }
    }
}
