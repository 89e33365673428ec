/*
 * Renders a gift message as one styled line and lets the receiving user trigger the gift effect.
 * setPosition picks text colour and size and has to run before setMessage, which reads those
 * fields for the base colour span and text size. setMessage decodes the payload, keeps the gift
 * and message, and adds clickable highlights on both nicknames and, for unplayed gifts sent to the
 * current user, on the gift name. Tapping the gift name posts a ShowGiftEffect event carrying the
 * stored vo and message.
 */
package com.veldevio.sirius.im.modules.msg.gift

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.AppSession
import app.EventType
import app.ui.binding.IMMsgTextBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.gift.vo.ShowGiftEffectVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.fragment.view.IMMsgLinkMovementMethod
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator
import com.zenravan.im.android.ui.utils.AtStringUtils
import app.gift.msg.GiftMsgUserClickAction
import app.gift.msg.GiftMsgUserOpenAction

class GiftMsgView(context: Context) : FrameLayout(context, null), IMsgBodyView {

    private lateinit var binding: IMMsgTextBinding
    /**
     * Set together with message in setMessage; showGiftEffect posts nothing until both are
     * non-null.
     */
    private var gift: GiftMsg? = null
    private var message: Message? = null
    /**
     * Defaults used only until setPosition assigns position-specific values.
     */
    private var textColor: Int = Color.WHITE
    private var textSize: Float = 14.0f

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Posts the gift vo with its message on the event bus; if setMessage has not yet stored a
         * decoded gift and message, nothing is posted.
         */
        fun showGiftEffect(view: GiftMsgView) {
            view.gift?.let {
                view.message?.let {
                    XEventBus.post(EventType.ShowGiftEffect.value, ShowGiftEffectVo(view.gift!!.vo, it))
                }
            }
        }
    }

    override fun contentView(): ViewGroup {
        return this
    }

    init {
        binding = IMMsgTextBinding.bind(LayoutInflater.from(context).inflate(R.layout.im_msg_text, this, true))
        val messageTv = binding.msgText
        // The link movement method lets the clickable spans added in setMessage receive taps; long
        // click is turned off.
        messageTv.movementMethod = IMMsgLinkMovementMethod()
        messageTv.isClickable = true
        messageTv.isLongClickable = false
        messageTv.isFocusable = true
        messageTv.isFocusableInTouchMode = false
    }


    override fun setMessage(message: Message, previousMessage: Message?, index: Int?, session: Session?, operator: IMMsgVHOperator?) {
        val msg = GiftMsg.fromJson2(message.content ?: "")
        // Undecodable content returns early, leaving the previous text, gift and message in place
        // since nothing is reset.
        if (msg == null) {
            return
        }
        this.gift = msg
        this.message = message

        binding.apply {
            val msgText = msgText
            // Same order as the provider summary with the optional vo content appended; a missing
            // nickname or content leaves an empty slot between spaces.
            val content = "${msg.vo.fromUser?.nickname ?: ""} ${context.getString(R.string.msg_gift)} ${msg.vo.toUser?.nickname
                    ?: ""} ${msg.vo.gift.name} x${msg.vo.count} ${msg.vo.content ?: ""}"
            val builder = SpannableStringBuilder(content)
            val primaryColor = AppSession.theme.tintColor()
            // The base colour spans the whole string so the highlight spans added next sit on top
            // of it.
            builder.setSpan(ForegroundColorSpan(textColor), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The sender's nickname is highlighted in the theme tint and tied to
            // GiftMsgUserClickAction; the receiver's, below, to GiftMsgUserOpenAction.
            msg.vo.fromUser?.let {
                AtStringUtils.addHighlightFor(builder, it.nickname
                        ?: "", primaryColor, true, GiftMsgUserClickAction(this@GiftMsgView, it))
            }
            msg.vo.toUser?.let {
                AtStringUtils.addHighlightFor(builder, it.nickname
                        ?: "", primaryColor, true, GiftMsgUserOpenAction(this@GiftMsgView, it))
            }

            // The gift name becomes actionable only when played is not true (false or null) and
            // the receiver id equals the current user id; e.g. played=null with toUser.id equal to
            // getUId() adds it, played=true does not.
            if (msg.played != true && msg.vo.toUser?.id == IMCoreManager.getUId()) {
                AtStringUtils.addHighlightFor(builder, msg.vo.gift.name, primaryColor, true) {
                    showGiftEffect(this@GiftMsgView)
                }
            }

            msgText.text = builder
            binding.msgText.textSize = textSize
        }
    }

    override fun setPosition(position: IMMsgPosType) {
        // Reply rows get the theme colour at 12sp, Mid rows white at 14sp, and every other
        // position the theme colour at 14sp.
        when (position) {
            IMMsgPosType.Reply -> {
                //下面一样
                textColor = AppSession.theme.color(1)
                textSize = 12.0f
            }
            IMMsgPosType.Mid -> {
                //白色
                textColor = Color.WHITE
                textSize = 14.0f
            }
            else -> {
                textColor = AppSession.theme.color(1)
                textSize = 14.0f
            }
        }
    }
}
