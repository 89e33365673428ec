/*
 * Renders a merged-record message as a card with a title, a content line and a description, styled
 * differently when shown as a reply preview. The init block inflates the layout and colors the
 * divider. setMessage first resolves the text color, then parses message.content into
 * IMRecordMsgBody and sets fonts by the stored position. Both the font sizes and the null-color
 * fallback read the position field, so setPosition must be called before setMessage for reply
 * styling to apply.
 */
package com.zenravan.im.android.ui.provider.msg.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.gson.Gson
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.databinding.ViewMsgRecordBinding
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMRecordMsgBody
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator
import com.zenravan.im.android.ui.utils.withAlpha

/**
 * 合并消息显示视图
 */
class IMRecordMsgView : LinearLayout,
    IMsgBodyView {

    private lateinit var binding: ViewMsgRecordBinding

    /**
     * Defaults to Left; Reply switches to a smaller regular title and tip-colored text.
     */
    private lateinit var position: IMMsgPosType

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_msg_record, this, true)
        binding = ViewMsgRecordBinding.bind(view)
        binding.vLine.setBackgroundColor(
            IMUIManager.uiResourceProvider?.lineColor() ?: Color.parseColor("#CCCCCC")
        )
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
        requestUpdateTextColor(message, previousMessage, position, session, msgVHOperator)
        // Parse errors yield null, so title and content are set to null and show empty instead of
        // keeping a recycled row's text.
        val msgContent = try {
            Gson().fromJson(message.content, IMRecordMsgBody::class.java)
        } catch (e: Exception) {
            null
        }
        binding.tvRecordTitle.text = msgContent?.title
        binding.tvRecordContent.text = msgContent?.content
        // Both branches set every size because the view is reused; only the title differs, 12
        // regular in Reply versus 14 bold elsewhere.
        if (this.position == IMMsgPosType.Reply) {
            binding.tvRecordTitle.typeface = Typeface.DEFAULT
            binding.tvRecordTitle.textSize = 12f
            binding.tvRecordContent.textSize = 12f
            binding.tvDesc.textSize = 12f
        } else {
            binding.tvRecordTitle.textSize = 14f
            binding.tvRecordTitle.typeface = Typeface.DEFAULT_BOLD
            binding.tvRecordContent.textSize = 12f
            binding.tvDesc.textSize = 12f
        }
    }

    /**
     * Stored only; it affects sizes and colors on the next setMessage.
     */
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
     * With a provider color, the title uses it unchanged while content and description get
     * withAlpha(0.9F) of it; with null, the fallback depends on position.
     */
    fun updateTextColor(textColorArgb: Int?) {
        textColorArgb?.let {
            binding.tvRecordTitle.setTextColor(it)
            binding.tvRecordContent.setTextColor(it.withAlpha(0.9F))
            binding.tvDesc.setTextColor(it.withAlpha(0.9F))
        } ?: kotlin.run {
            // Reply previews use one tip color for all three lines; otherwise title, content and
            // description take the input, referred-message and tip colors.
            if (position == IMMsgPosType.Reply) {
                val color = IMUIManager.uiResourceProvider?.tipTextColor() ?: Color.parseColor("#999999")
                binding.tvRecordTitle.setTextColor(color)
                binding.tvRecordContent.setTextColor(color)
                binding.tvDesc.setTextColor(color)
            } else {
                binding.tvRecordTitle.setTextColor(IMUIManager.uiResourceProvider?.inputTextColor() ?: Color.parseColor("#333333"))
                binding.tvRecordContent.setTextColor(IMUIManager.uiResourceProvider?.referMsgTextColor() ?: Color.parseColor("#666666"))
                binding.tvDesc.setTextColor(IMUIManager.uiResourceProvider?.tipTextColor() ?: Color.parseColor("#999999"))
            }
        }
    }

    /**
     * Asks the provider with the previous message when present and the explicit position, else
     * this.position.value; e.g. a bind with position null after setPosition(Reply) passes
     * Reply.value.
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
