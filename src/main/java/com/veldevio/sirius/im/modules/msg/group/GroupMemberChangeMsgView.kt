/*
 * Shows a group membership change as a tip-coloured sentence with clickable nicknames. The
 * sentence comes from the registered provider's msgDesc for this message type; setMessage decodes
 * the payload again only to find the nicknames to highlight. Colours come from the UI resource
 * provider with fixed fallbacks, and row position is ignored.
 */
package com.veldevio.sirius.im.modules.msg.group

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app2.MessageType
import app.ui.binding.TextOnlyBinding
import app.call.ui.CallActionRunner
import com.veldevio.sirius.R
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMMsgLinkMovementMethod
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator
import com.zenravan.im.android.ui.utils.AtStringUtils
import app.chat.msg.OpenUserProfileAction

class GroupMemberChangeMsgView(context: Context) : LinearLayout(context), IMsgBodyView {

    private val binding = TextOnlyBinding.bind(LayoutInflater.from(context).inflate(R.layout.text_only, this, true))
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun contentView(): ViewGroup {
        return this
    }

    init {
        val textMessageView = binding.textView
        // Falls back to a fixed dark grey when no UI resource provider is set.
        textMessageView.setTextColor(IMUIManager.uiResourceProvider?.inputTextColor()?: Color.parseColor("#333333"))
        // The link movement method lets the nickname spans added in setMessage take taps.
        textMessageView.movementMethod = IMMsgLinkMovementMethod()
        textMessageView.isClickable = true
        textMessageView.isLongClickable = false
        textMessageView.isFocusable = true
        textMessageView.isFocusableInTouchMode = false
    }

    override fun setMessage(message: Message, previousMessage: Message?, index: Int?, session: Session?, operator: IMMsgVHOperator?) {
        val msg = GroupMemberChangeMsg.fromJson3(message.content ?: "")
        // desc is empty when content is missing or undecodable, which leaves the view with empty
        // text.
        val desc = IMUIManager.getMsgIVProviderByMsgType(MessageType.GroupMemberChangeMsg.value).msgDesc(message)
        val builder = SpannableStringBuilder(desc)
        val primaryColor = IMUIManager.uiResourceProvider?.tintColor()?: Color.BLUE
        val tipTextColor = IMUIManager.uiResourceProvider?.tipTextColor() ?: Color.parseColor("#666666")
        // The tip colour covers the whole sentence first; nickname highlights are layered on top
        // in the tint colour, which falls back to blue.
        builder.setSpan(ForegroundColorSpan(tipTextColor), 0, desc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        // The affected user's nickname runs CallActionRunner with argument 1 on tap; the
        // operator's, below, runs OpenUserProfileAction. An absent nickname is passed as an empty
        // string.
        msg?.user?.let {
            AtStringUtils.addHighlightFor(
                    builder, it.nickname ?: "", primaryColor, true,
                    CallActionRunner(this@GroupMemberChangeMsgView, it, 1)::invoke) }

        msg?.operUser?.let {
            AtStringUtils.addHighlightFor(
                    builder, it.nickname
                    ?: "", primaryColor, true,
                    OpenUserProfileAction(this@GroupMemberChangeMsgView, it))
        }

        binding.textView.text = builder
    }

    /**
     * Position is ignored, so colours and size do not vary by row as they do in GiftMsgView.
     */
    override fun setPosition(position: IMMsgPosType) {
    }
}
