/*
 * A fallback message body that always shows a fixed localized string from
 * not_support_msg_update_client, whatever the message holds. Each constructor inflates the layout,
 * pads the text by 4dp on every side and sets a default input text color. setPosition stores the
 * side, and requestUpdateTextColor uses it as the color type when the caller passes none.
 * setMessage recolors the text first and then sets the string. The class is open and
 * updateTextColor is public.
 */
package com.zenravan.im.android.ui.provider.msg.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.databinding.ViewMsgUnsupportBinding
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator

/**
 * @Description 不支持的消息体显示
 */
open class IMUnSupportMsgView : LinearLayout, IMsgBodyView {
    constructor(context: Context) : super(context) {
        binding = ViewMsgUnsupportBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_msg_unsupport, this, true)
        )
        // dp2px turns 4dp into pixels for the current screen density, and the same value is
        // applied to all four sides.
        val padding = AppUtils.dp2px(4f)
        binding.tvMsgContent.setPadding(padding, padding, padding, padding)

        binding.tvMsgContent.setTextColor(
            IMUIManager.uiResourceProvider?.inputTextColor() ?: Color.parseColor("#333333")
        )
    }

    private lateinit var binding: ViewMsgUnsupportBinding

    /**
     * Stays Left until setPosition is called. A reused view keeps its last side until setPosition
     * is called again.
     */
    private var position: IMMsgPosType = IMMsgPosType.Left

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
        // The message content is never shown; it only feeds the color lookup.
        this.requestUpdateTextColor(message, lastMessage, colorType, session, operator)
        binding.tvMsgContent.text = context.getString(R.string.not_support_msg_update_client)
    }

    private fun requestUpdateTextColor(
        message: Message,
        lastMessage: Message?,
        colorType: Int?,
        session: Session?,
        operator: IMMsgVHOperator?
    ) {
        // The color follows lastMessage when one is given, otherwise the message itself.
        val msg = lastMessage ?: message
        // For example, with colorType null after setPosition(Right), type becomes
        // IMMsgPosType.Right.value.
        val type = colorType ?: position.value
        // The result is null when no uiResourceProvider is set or the provider returns null, and
        // updateTextColor then applies the fallback color.
        val color = IMUIManager.uiResourceProvider?.msgTextColor(type, msg, session, operator)
        this.updateTextColor(color)
    }

    override fun setPosition(position: IMMsgPosType) {
        this.position = position
    }

    fun updateTextColor(color: Int?) {
        // On null it applies the same default as the constructors: inputTextColor, or #333333. A
        // reused view therefore never keeps an earlier message's color.
        if (color != null) {
            binding.tvMsgContent.setTextColor(color)
        } else {
            binding.tvMsgContent.setTextColor(
                IMUIManager.uiResourceProvider?.inputTextColor() ?: Color.parseColor("#333333")
            )
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewMsgUnsupportBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_msg_unsupport, this, true)
        )
        val padding = AppUtils.dp2px(4f)
        binding.tvMsgContent.setPadding(padding, padding, padding, padding)

        binding.tvMsgContent.setTextColor(
            IMUIManager.uiResourceProvider?.inputTextColor() ?: Color.parseColor("#333333")
        )
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ViewMsgUnsupportBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_msg_unsupport, this, true)
        )
        val padding = AppUtils.dp2px(4f)
        binding.tvMsgContent.setPadding(padding, padding, padding, padding)

        binding.tvMsgContent.setTextColor(
            IMUIManager.uiResourceProvider?.inputTextColor() ?: Color.parseColor("#333333")
        )
    }
}
