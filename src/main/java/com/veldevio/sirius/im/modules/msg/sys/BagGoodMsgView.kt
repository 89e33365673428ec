/*
 * Renders a bag-goods message in a chat bubble. The parsed title goes to timeText and the content
 * to titleText, and only the first good supplies the name and icon. Unparsable content empties all
 * three texts and the icon instead of failing.
 */
package com.veldevio.sirius.im.modules.msg.sys

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.AppSession
import app.ui.binding.ShapeImageTextBinding
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator

/**
 * Body of a bag-goods message: its title and text, and the first good's icon.
 */
class BagGoodMsgView(context: Context) : LinearLayout(context), IMsgBodyView {

    private val binding =
        ShapeImageTextBinding.bind(LayoutInflater.from(context).inflate(R.layout.shape_image_text, this, true))

    init {
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.timeText)
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(2, binding.titleText)
        binding.subtitleText.setTextColor(AppSession.theme.textColor(1))
        val builder = ShapeAppearanceModel.Builder()
        // Gives the icon rounded corners of 8 dp.
        builder.setAllCornerSizes(AppUtils.dp2px(8f).toFloat())
        binding.avatar.setShapeAppearanceModel(builder.build())
    }

    override fun contentView(): ViewGroup = this

    override fun setMessage(message: Message, previousMessage: Message?, pos: Int?, session: Session?, operator: IMMsgVHOperator?) {
        // Null on bad content, and every field below then gets null.
        val msg = BagGoodMsg.parse(message.content ?: "")
        binding.timeText.text = msg?.title
        binding.titleText.text = msg?.content
        // An empty goods list gives no good, the same as a failed parse.
        val good = msg?.goods?.firstOrNull()
        binding.subtitleText.text = good?.name
        if (good != null) {
            IMImageLoader.displayImageUrl(binding.avatar, good.icon)
        } else {
            // Clears the icon a reused view may still show from an earlier message.
            binding.avatar.setImageResource(0)
        }
    }

    override fun setPosition(position: IMMsgPosType) {
    }
}
