/*
 * Renders a revoked-message notice in a message row and, when the current user revoked their own
 * text, offers a re-edit link. The init block inflates the layout and sets default sizes and
 * colors. setMessage then applies the provider's text color and rebuilds the notice from the JSON
 * in message.data. The stored position is only a color fallback, so setPosition must come before
 * setMessage to matter. Views are reused across binds, so each branch sets both the visibility and
 * the clickability of the link.
 */
package com.zenravan.im.android.ui.provider.msg.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.gson.Gson
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.MsgType
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.databinding.ViewMsgRevokeBinding
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMBelriRenData
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator

/**
 * 撤销消息显示视图
 */
class IMBelriRenView : LinearLayout,
    IMsgBodyView {

    private lateinit var binding: ViewMsgRevokeBinding

    /**
     * Defaults to Left; replaced by setPosition and read by requestUpdateTextColor when no numeric
     * position is passed.
     */
    private lateinit var position: IMMsgPosType

    /**
     * With no primary constructor, this block runs in each secondary constructor right after its
     * super call, so every construction path gets the inflated layout and default styling.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_msg_revoke, this, true)
        binding = ViewMsgRevokeBinding.bind(view)
        binding.tvReedit.textSize = 14f
        binding.tvReedit.setTextColor(IMUIManager.uiResourceProvider?.tintColor() ?: Color.parseColor("#1988f0"))
        binding.tvWhoRevoke.textSize = 12f
        binding.tvWhoRevoke.setTextColor(IMUIManager.uiResourceProvider?.inputTextColor() ?: Color.parseColor("#333333"))
        position = IMMsgPosType.Left
    }

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun contentView(): ViewGroup {
        return this
    }

    override fun setMessage(
        message: Message,
        previousMessage: Message?,
        position: Int?,
        session: Session?,
        msgVHOperator: IMMsgVHOperator?
    ) {
        // Color is applied before parsing, so a notice whose data fails to parse still gets the
        // resolved color.
        requestUpdateTextColor(message, previousMessage, position, session, msgVHOperator)
        try {
            // A malformed payload throws and lands in the catch below, leaving the views with
            // whatever the previous bind set.
            val msgData = Gson().fromJson(message.data, IMBelriRenData::class.java)
            if (message.fromUId != IMCoreManager.uId) {
                val who = msgData?.nick ?: context.getString(R.string.other_side)
                var whoName = who
                // The session member lookup wins over the nick in the payload, which wins over the
                // generic other-side label; the lookup's pair goes to nicknameForSessionMember as
                // is.
                msgVHOperator?.msgSender()?.syncGetSessionMemberInfo(message.fromUId)?.let {
                    whoName =
                        IMUIManager.nicknameForSessionMember(it.first, it.second)
                }
                binding.tvWhoRevoke.text = context.getString(R.string.x_revoke_a_msg)
                    .format(whoName)
                // Hidden and made non-clickable because re-edit is only offered for the current
                // user's own revoked text.
                binding.tvReedit.visibility = View.GONE
                binding.tvReedit.isClickable = false
            } else {
                binding.tvWhoRevoke.text = context.getString(R.string.you_revoke_a_message)
                // Re-edit is offered only when the payload parsed, its type equals
                // MsgType.Text.value and its content is non-empty; any other type or empty text
                // takes the else branch.
                if (msgData != null
                    && msgData.type?.equals(MsgType.Text.value) == true
                    && msgData.content?.isNotEmpty() == true
                ) {
                    binding.tvReedit.visibility = View.VISIBLE
                    binding.tvReedit.isClickable =
                        true
                    // 重新编辑：把撤回的文本放回输入框并弹出键盘
                    binding.tvReedit.setOnClickListener {
                        msgData.content?.let { content ->
                            msgVHOperator?.msgSender()?.addInputContent(content)
                            msgVHOperator?.msgSender()?.openKeyboard()
                        }
                    }
                } else {
                    binding.tvReedit.visibility = View.GONE
                    binding.tvReedit.isClickable = false
                }
            }
        } catch (ex: Exception) {
            // Errors are only printed, so one bad payload does not break the list.
            ex.printStackTrace()
        }
    }

    override fun setPosition(position: IMMsgPosType) {
        this.position = position
    }

    override fun onViewAttached() {
        super.onViewAttached()
    }

    override fun onViewDetached() {
        super.onViewDetached()
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
    }

    /**
     * A null color, meaning the provider gave none, restores the input text color or its fallback.
     */
    fun updateTextColor(textColorArgb: Int?) {
        textColorArgb?.let {
            binding.tvWhoRevoke.setTextColor(it)
        } ?: kotlin.run {
            binding.tvWhoRevoke.setTextColor(IMUIManager.uiResourceProvider?.inputTextColor() ?: Color.parseColor("#333333"))
        }
    }

    /**
     * Prefers previousMessage and the explicit position; e.g. with position null after
     * setPosition(Left), the provider is asked with Left.value.
     */
    private fun requestUpdateTextColor(
        message: Message,
        previousMessage: Message?,
        position: Int?,
        session: Session?,
        msgVHOperator: IMMsgVHOperator?
    ) {
        val curMsg = previousMessage ?: message
        val curPos = position ?: this.position.value
        updateTextColor(
            IMUIManager.uiResourceProvider?.msgTextColor(
                curPos,
                curMsg,
                session,
                msgVHOperator
            )
        )
    }
}
