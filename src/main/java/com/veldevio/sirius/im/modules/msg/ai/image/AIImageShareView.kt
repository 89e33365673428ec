/*
 * Renders a shared AI image message. setMessage parses the message content into AIImageShareMsg,
 * sizes the card from the image dimensions and loads thumbUrl into the cover image. posType starts
 * as Left and is changed through setPosition. setMessage reads it only to shrink the card for
 * Reply, so setPosition must come first to take effect.
 */
package com.veldevio.sirius.im.modules.msg.ai.image

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.CardItemBinding3
import com.google.gson.Gson
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.dp2px
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator
import kotlin.math.max
import kotlin.math.min

class AIImageShareView(context: Context) : LinearLayout(context), IMsgBodyView {

    /**
     * The layout is inflated into this LinearLayout, which contentView then returns as the message
     * body.
     */
    private val binding: CardItemBinding3 = CardItemBinding3.bind(LayoutInflater.from(context).inflate(R.layout.card_item3, this, true))
    private var posType: IMMsgPosType? = null

    init {
        binding.card.setCardBackgroundColor(IMUIManager.uiResourceProvider?.panelBgColor() ?: 0)
        posType = IMMsgPosType.Left
    }

    override fun contentView(): ViewGroup {
        return this
    }

    override fun setMessage(
        message: Message,
        otherMessage: Message?,
        number: Int?,
        session: Session?,
        operator: IMMsgVHOperator?,
    ) {
        // With null, empty or null-parsed content, the zero size and empty URL leave the card and
        // cover untouched.
        var backImageUrl = ""
        var width = 0
        var height = 0
        if (message.content.isNullOrEmpty().not()) {
            Gson().fromJson(message.content, AIImageShareMsg::class.java).let {
                it?.let {
                    width = it.width
                    height = it.height
                    backImageUrl = it.thumbUrl
                }
            }
        }
        if (width != 0 && height != 0) {
            val right = posType == IMMsgPosType.Reply
            val layoutParams = binding.card.layoutParams
            // Example for a portrait 300x900 image, assuming dp2px gives 600 for 200, 240 for 80
            // and 180 for 60: h = max(240, min(600, 900)) = 600 and width = max(300*600/900, 180)
            // = 200. Square images take this branch too.
            if (width > height) {
                val w = max(
                    dp2px(80), min(dp2px(200), width.toInt())
                )
                val h = max((height * w / width).toInt(), dp2px(60))
                layoutParams.width = w
                layoutParams.height = h
            } else {
                val h = max(
                    dp2px(80), min(dp2px(200), height.toInt())
                )
                layoutParams.width = max((width * h / height).toInt(), dp2px(60))
                layoutParams.height = h
            }
            // Reply previews are shown at a quarter of the size
            if (right) {
                layoutParams.width /= 4
                layoutParams.height /= 4
            }
            binding.card.layoutParams = layoutParams
            // The cover stays hidden when there is no thumbnail URL; the block below makes it
            // visible once loading starts.
            binding.coverImage.visibility = View.INVISIBLE
        }
        if (backImageUrl != "") {
            binding.coverImage.visibility = View.VISIBLE
            IMImageLoader.displayImageUrl(
                binding.coverImage,
                backImageUrl
            )
        }
    }

    override fun setPosition(position: IMMsgPosType) {
        this.posType = position
    }
}
