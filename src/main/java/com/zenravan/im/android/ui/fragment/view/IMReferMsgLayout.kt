/*
 * Renders the referenced message inside a reply row. setMessage looks up the sender through the
 * operator's msgSender and shows the nickname. It then reuses or rebuilds a body view from the
 * provider for the message type and binds it in Reply position.
 */
package com.zenravan.im.android.ui.fragment.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.databinding.LayoutReferMsgBinding
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator

/**
 * The message a message replies to: its sender's name and its body in the reply size.
 */
class IMReferMsgLayout : LinearLayout {

    private val binding: LayoutReferMsgBinding
    private var bodyView: IMsgBodyView? = null
    private var bodyType: Int? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LayoutReferMsgBinding.inflate(LayoutInflater.from(context), this, true)
        // Colours fall back to fixed values when no uiResourceProvider is set.
        val tipColor = IMUIManager.uiResourceProvider?.tipTextColor() ?: Color.parseColor("#999999")
        binding.tvReplyMsgUserNick.setTextColor(tipColor)
        binding.vReplyMsgLine.setBackgroundColor(
            IMUIManager.uiResourceProvider?.lineColor() ?: Color.parseColor("#CCCCCC")
        )
    }

    fun setMessage(message: Message, session: Session?, operator: IMMsgVHOperator?) {
        // With no operator or no member info the nickname is set empty rather than keeping a name
        // from an earlier bind.
        val info = operator?.msgSender()?.syncGetSessionMemberInfo(message.fromUId)
        binding.tvReplyMsgUserNick.text = if (info != null) {
            IMUIManager.nicknameForSessionMember(info.first, info.second)
        } else {
            ""
        }
        // The body view is made again only when the referred type changes.
        if (bodyType != message.type || bodyView == null) {
            // Old body content is removed first so the frame holds only the view for the current
            // type.
            binding.flReplyContent.removeAllViews()
            val view = IMUIManager.getMsgIVProviderByMsgType(message.type)
                .msgBodyView(context, IMMsgPosType.Reply)
            binding.flReplyContent.addView(view.contentView())
            bodyView = view
            bodyType = message.type
        }
        bodyView?.setPosition(IMMsgPosType.Reply)
        // No preceding message is given to the reply body.
        bodyView?.setMessage(message, null, IMMsgPosType.Reply.value, session, operator)
    }
}
