/*
 * Shows a moment's creator and its publish time relative to server time, and forwards taps on the
 * more icon and the creator block to actionListener. The handlers set in init read the moment
 * field when tapped, so nothing happens until setMomentData has stored a moment. The companion
 * functions perform the same two actions for callers that hold a layout reference.
 */
package com.veldevio.sirius.ui.moment.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.AppSession
import binding.MomentItemHeaderLayoutBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.zenravan.im.android.core.IMCoreManager
import listener.MomentActionListener
import app.glide.options.TimeFormatter

class MomentHeaderLayout(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {

    var actionListener: MomentActionListener? = null
    private var moment: MomentVo? = null
    private val binding: MomentItemHeaderLayoutBinding =
        MomentItemHeaderLayoutBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.moment_item_header_layout, this, true)
        )

    /**
     * The more icon takes its drawable from the current theme instead of from the layout.
     */
    init {
        val moreIcon = binding.ivMore
        moreIcon.setImageDrawable(AppSession.theme.drawable(R.drawable.ic_moment_more))
        moreIcon.setOnClickListener {
            moment?.let { actionListener?.showMomentMenu(it) }
        }
        binding.userInfoView.setOnClickListener {
            moment?.let { actionListener?.openUserProfile(it) }
        }
    }

    fun setMomentData(item: MomentVo) {
        // While the view is GONE, nothing is updated, not even the stored moment, so the click
        // handlers keep acting on the previously bound moment.
        if (visibility == View.GONE) {
            return
        }
        moment = item
        //发布时间相对于服务器时间显示
        val timeText = TimeFormatter.formatRelativeTime(context, item.createTime, IMCoreManager.getSeverTime())
        val creator = item.creator
        binding.run {
            // A null creator leaves whatever user was set earlier and only updates the time text.
            if (creator != null) {
                userInfoView.setUser(creator)
            }
            userInfoView.setTimeText(timeText)
        }
    }

    companion object {
        /** The "more" icon's tap: the moment's menu. */
        @JvmStatic
        fun onMoreClick(layout: MomentHeaderLayout) {
            layout.moment?.let { layout.actionListener?.showMomentMenu(it) }
        }

        /** The creator block's tap: the creator's profile. */
        @JvmStatic
        fun onHeaderClick(layout: MomentHeaderLayout) {
            layout.moment?.let { layout.actionListener?.openUserProfile(it) }
        }
    }
}
