/*
 * Shows a recommendation message as a rounded avatar with three text lines, parsing the message's
 * JSON content into RecommendMsg each time setMessage binds it. The avatar URL and the subtitle
 * come from RecommendMsg.avatar() and nickname(), so they follow that class's user-first fallback
 * order.
 */
package com.veldevio.sirius.im.modules.msg.sys

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator
import app.AppSession
import app.ui.binding.ShapeImageTextBinding
import com.google.android.material.shape.ShapeAppearanceModel

class RecommendMsgView(context: Context) : LinearLayout(context), IMsgBodyView {

    /**
     * Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
     * which is why contentView can return this.
     */
    private val binding =
        ShapeImageTextBinding.bind(LayoutInflater.from(context).inflate(R.layout.shape_image_text, this, true))

    init {
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.timeText)
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(2, binding.titleText)
        binding.subtitleText.setTextColor(AppSession.theme.textColor(2))

        val builder = ShapeAppearanceModel.Builder()
        // All four avatar corners are rounded to 8dp, converted to pixels.
        builder.setAllCornerSizes(AppUtils.dp2px(8f).toFloat())
        val config = builder.build()
        binding.avatar.setShapeAppearanceModel(config)

        // This runs after the textColor(2) call above, so textColor(1) is the colour subtitleText
        // keeps.
        binding.subtitleText.setTextColor(AppSession.theme.textColor(1))
    }

    override fun contentView(): ViewGroup = this

    override fun setMessage(
        message: Message,
        previousMessage: Message?,
        pos: Int?,
        session: Session?,
        operator: IMMsgVHOperator?
    ) {
        // When the content does not parse, the views are cleared so nothing from the previously
        // bound message remains.
        val msg = RecommendMsg.parse(message.content ?: "")
        if (msg == null) {
            binding.timeText.text = ""
            binding.titleText.text = ""
            binding.subtitleText.text = ""
            IMImageLoader.displayImageUrl(binding.avatar, null)
            return
        }
        // The message title goes into timeText and the content into titleText.
        binding.timeText.text = msg.title
        binding.titleText.text = msg.content
        IMImageLoader.displayImageUrl(binding.avatar, msg.avatar())
        binding.subtitleText.text = msg.nickname()
    }

    override fun setPosition(position: IMMsgPosType) {
    }
}
