/*
 * Renders an AI image message body inside a chat bubble. setMessage parses the message's JSON
 * content with Gson into AIImageMsg, sizes the card from the image's width and height, and loads
 * the thumbnail into the image view. posType starts as Left and is changed only through
 * setPosition. setMessage reads it to shrink Reply previews, so setPosition must run before
 * setMessage for that to take effect.
 */
package com.veldevio.sirius.im.modules.msg.ai.image

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.ItemCardImageBinding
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

class AIIMageMsgView(context: Context) : LinearLayout(context), IMsgBodyView {

    /**
     * The layout is inflated and attached to this LinearLayout, which is why contentView can
     * return the view itself as the message body.
     */
    private val binding: ItemCardImageBinding = ItemCardImageBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_card_image, this, true))
    private var posType: IMMsgPosType? = null

    init {
        binding.cardView.setCardBackgroundColor(IMUIManager.uiResourceProvider?.panelBgColor() ?: 0)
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
        // With null, empty or null-parsed content these defaults stay, so the card is not resized
        // and no image is loaded.
        var backImageUrl = ""
        var width = 0
        var height = 0
        if (message.content.isNullOrEmpty().not()) {
            Gson().fromJson(message.content, AIImageMsg::class.java).let {
                it?.let {
                    width = it.width
                    height = it.height
                    backImageUrl = it.thumbImageUrl()
                }
            }
        }
        // Sizing is skipped when either dimension is zero, which also keeps the divisions below
        // from dividing by zero.
        if (width != 0 && height != 0) {
            val right = posType == IMMsgPosType.Reply
            val layoutParams = binding.cardView.layoutParams
            // Example, assuming dp2px gives 600 for 200, 240 for 80 and 180 for 60: a 1000x500
            // image gets w = max(240, min(600, 1000)) = 600 and h = max(500*600/1000, 180) = 300.
            // The longer side is clamped, and the shorter side keeps the ratio through integer
            // division, floored at the 60 dp value.
            if (width > height) {
                val w = max(
                    dp2px(80),
                    min(dp2px(200), width.toInt()),
                )
                val h = max((height * w / width).toInt(), dp2px(60))
                layoutParams.width = w
                layoutParams.height = h
            } else {
                val h = max(
                    dp2px(80),
                    min(dp2px(200), height.toInt()),
                )
                layoutParams.width = max((width * h / height).toInt(), dp2px(60))
                layoutParams.height = h
            }
            // Reply previews are shown at a quarter of the size
            if (right) {
                layoutParams.width /= 4
                layoutParams.height /= 4
            }
            binding.cardView.layoutParams = layoutParams
            // The image stays hidden unless a thumbnail URL was found; the block below makes it
            // visible again before loading.
            binding.iconImage.visibility = View.INVISIBLE
        }
        if (backImageUrl != "") {
            binding.iconImage.visibility = View.VISIBLE
            IMImageLoader.displayImageUrl(
                binding.iconImage,
                backImageUrl
            )
        }
    }

    override fun setPosition(position: IMMsgPosType) {
        this.posType = position
    }
}
