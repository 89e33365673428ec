/*
 * Renders a random image message inside a card. setMessage parses the content into
 * RandomImageMsgModel, checks that its index points into the image set's faces, sizes the card and
 * loads the chosen face's url. The card background takes the UI resource provider's panel colour,
 * or 0 when no provider is set.
 */
package com.veldevio.sirius.im.modules.msg.randomimage

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.CardImageBinding
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.dp2px
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator

/**
 * Body of a random image message: the face the image set landed on, at most 120 dp a side.
 */
class RandomImageMsgView(context: Context) : LinearLayout(context), IMsgBodyView {

    private val binding: CardImageBinding = CardImageBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.card_image, this, true)
    )

    init {
        binding.cardView.setCardBackgroundColor(IMUIManager.uiResourceProvider?.panelBgColor() ?: 0)
    }

    override fun contentView(): ViewGroup = this

    override fun setMessage(message: Message, prevMessage: Message?, index: Int?, session: Session?, operator: IMMsgVHOperator?) {
        val model = RandomImageMsgModel.parse(message.content ?: "")
        // Content that cannot be parsed, or an index outside subIcons, clears the image and keeps
        // the earlier card size, so result() is never reached with a bad index.
        if (model == null || model.index !in model.model.subIcons.indices) {
            binding.iconImage.setImageResource(0)
            return
        }
        val params = binding.cardView.layoutParams
        // Model sizes are read as dp, and each side is capped separately. A model 200 wide and 80
        // high gives 120 dp by 80 dp, both converted to pixels.
        params.width = minOf(dp2px(120), dp2px(model.model.width))
        params.height = minOf(dp2px(120), dp2px(model.model.height))
        binding.cardView.layoutParams = params
        IMImageLoader.displayImageUrl(binding.iconImage, model.result())
    }

    override fun setPosition(position: IMMsgPosType) {
    }
}
