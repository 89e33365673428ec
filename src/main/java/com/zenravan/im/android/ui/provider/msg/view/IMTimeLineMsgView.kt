/*
 * A LinearLayout message body that shows one line of text: a message's creation time, formatted
 * against the core manager's server time. Each constructor inflates the timeline layout into this
 * view and sets the tip text color. setMessage reads only the message time. setPosition does
 * nothing, so the view looks the same on either side.
 */
package com.zenravan.im.android.ui.provider.msg.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.utils.DateUtils
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.databinding.ViewMsgTimelineBinding
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator

/**
 * @Description 时间线消息布局
 */
class IMTimeLineMsgView : LinearLayout, IMsgBodyView {
    constructor(context: Context) : super(context) {
        binding = ViewMsgTimelineBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_msg_timeline, this, true)
        )
        // Uses the provider's tip color; if no uiResourceProvider is set or it returns null, the
        // text falls back to gray #999999.
        binding.tvMsgContent.setTextColor(
            IMUIManager.uiResourceProvider?.tipTextColor() ?: Color.parseColor("#999999")
        )
    }

    /**
     * Assigned by each of the three constructors before any other method can run, so the lateinit
     * access in setMessage cannot fail.
     */
    private lateinit var binding: ViewMsgTimelineBinding

    /**
     * The whole layout is the message body, so the view returns itself rather than an inner
     * container.
     */
    override fun contentView(): ViewGroup {
        return this
    }

    override fun setMessage(
        message: Message,
        lastMessage: Message?,
        colorType: Int?,
        session: Session?,
        operator: IMMsgVHOperator?
    ) {
        // Only message.cTime is passed to timeToMsgTime, with IMCoreManager.severTime as the
        // reference. lastMessage, colorType, session and operator are ignored, so neither the text
        // nor its color depends on them.
        binding.tvMsgContent.text = DateUtils.timeToMsgTime(message.cTime, IMCoreManager.severTime)
    }

    /**
     * Left empty because the timeline text has no side-dependent styling.
     */
    override fun setPosition(position: IMMsgPosType) {
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewMsgTimelineBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_msg_timeline, this, true)
        )
        binding.tvMsgContent.setTextColor(
            IMUIManager.uiResourceProvider?.tipTextColor() ?: Color.parseColor("#999999")
        )
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ViewMsgTimelineBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_msg_timeline, this, true)
        )
        binding.tvMsgContent.setTextColor(
            IMUIManager.uiResourceProvider?.tipTextColor() ?: Color.parseColor("#999999")
        )
    }
}
