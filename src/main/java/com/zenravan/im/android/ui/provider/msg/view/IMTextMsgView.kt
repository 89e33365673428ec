/*
 * Inflates view_msg_text into itself and sizes the text by row position. setMessage picks the text
 * colour from the host's msgTextColor, then its input colour, then a fixed fallback. It then reads
 * the '#'-separated ids in atUsers and lets AtStringUtils.replaceAtUIdsToNickname rewrite the
 * content, resolving each uid through the operator's sender. Finally it hands the result to render
 * for colouring.
 */
package com.zenravan.im.android.ui.provider.msg.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.databinding.ViewMsgTextBinding
import com.zenravan.im.android.ui.fragment.view.IMMsgLinkMovementMethod
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator
import com.zenravan.im.android.ui.utils.AtStringUtils
import java.lang.ref.WeakReference

/**
 * The body of a text message. Mentions written "@{uid}" show as "@nickname" in the tint colour.
 */
open class IMTextMsgView : LinearLayout, IMsgBodyView {

    protected val binding: ViewMsgTextBinding
    protected var posType: IMMsgPosType = IMMsgPosType.Left
    protected var delegate: WeakReference<IMMsgVHOperator>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewMsgTextBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_msg_text, this, true)
        )
        // Set once at construction; binding a new message only replaces the text.
        binding.tvMsgContent.movementMethod = IMMsgLinkMovementMethod()
    }

    override fun contentView(): ViewGroup = this

    override fun setPosition(position: IMMsgPosType) {
        this.posType = position
        // Example: Reply gets 12sp and two lines, Mid gets 12sp with no line limit, and any other
        // position gets 16sp with no limit.
        binding.tvMsgContent.textSize = if (position == IMMsgPosType.Reply || position == IMMsgPosType.Mid) 12f else 16f
        if (position == IMMsgPosType.Reply) {
            binding.tvMsgContent.maxLines = 2
        } else {
            binding.tvMsgContent.maxLines = Int.MAX_VALUE
        }
    }

    override fun setMessage(msg: Message, preMsg: Message?, postTypeView: Int?, session: Session?, operator: IMMsgVHOperator?) {
        // Replaced on every bind so a recycled view drops the previous row's operator; the weak
        // reference does not keep the operator from being collected.
        delegate = operator?.let { WeakReference(it) }
        // postTypeView, when given, replaces the position value for the colour lookup.
        val type = postTypeView ?: posType.value
        val color = IMUIManager.uiResourceProvider?.msgTextColor(type, msg, session, operator)
            ?: IMUIManager.uiResourceProvider?.inputTextColor()
            ?: Color.parseColor("#333333")
        binding.tvMsgContent.setTextColor(color)

        var content = msg.content ?: ""
        val atNicknames = ArrayList<String>()
        var hasSelf = false
        // Example: '12#x#34' gives [12, 34], with the non-number part dropped; a null or empty
        // atUsers gives no mentions.
        val atUIds = msg.atUsers?.split("#")?.mapNotNull { it.toLongOrNull() } ?: listOf()
        if (atUIds.isNotEmpty()) {
            // True when the current user or the all-members id is among the ids; passed on to
            // render.
            hasSelf = atUIds.contains(IMCoreManager.uId) || atUIds.contains(User.all.id)
            // Every nickname found is collected so render can locate its '@nickname' in the
            // rewritten text.
            content = AtStringUtils.replaceAtUIdsToNickname(content, atUIds) { uid ->
                nicknameOf(uid, operator)?.also { atNicknames.add(it) }
            }
        }
        binding.tvMsgContent.text = render(msg, session, content, atNicknames, hasSelf)
    }

    private fun nicknameOf(uid: Long, operator: IMMsgVHOperator?): String? {
        if (uid == User.all.id) return User.all.nickname
        // Null when there is no operator, sender or member info; the lookup runs during the bind.
        val info = operator?.msgSender()?.syncGetSessionMemberInfo(uid) ?: return null
        return IMUIManager.nicknameForSessionMember(info.first, info.second)
    }

    /**
     * The text to show; the mentions are coloured.
     */
    open fun render(
        message: Message,
        session: Session?,
        content: String,
        atNicknames: List<String>,
        hasSelf: Boolean
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder(content)
        val color = IMUIManager.uiResourceProvider?.tintColor() ?: Color.parseColor("#1988f0")
        // distinct keeps a member mentioned twice from being scanned twice.
        for (nickname in atNicknames.distinct()) {
            val tag = "@$nickname"
            // Example: in '@Al hi @Al' both get the span, since the search resumes after each
            // match; '@Al' inside '@Alex' is coloured too.
            var start = content.indexOf(tag)
            while (start >= 0) {
                builder.setSpan(ForegroundColorSpan(color), start, start + tag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = content.indexOf(tag, start + tag.length)
            }
        }
        return builder
    }
}
