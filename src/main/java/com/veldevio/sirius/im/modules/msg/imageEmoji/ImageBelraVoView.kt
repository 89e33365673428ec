/*
 * Shows an image-emoji message as a card. setMessage parses the message's JSON content into
 * ImageEmoji, sizes the card from the stored width and height, and loads the url into the image
 * view. The sizing step reads the position that setPosition stored, so the reply shrink only
 * applies if setPosition ran before setMessage. The card background comes from the UI resource
 * provider at construction, falling back to 0.
 */
package com.veldevio.sirius.im.modules.msg.imageEmoji

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.binding.CardImageBinding
import com.google.gson.Gson
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.database.entity.ImageEmoji
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.dp2px
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator

class ImageBelraVoView(context: Context) : LinearLayout(context), IMsgBodyView {

    private val binding: CardImageBinding = CardImageBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.card_image, this, true)
    )

    /**
     * Stays Left until setPosition is called; only Reply changes the sizing.
     */
    private var position = IMMsgPosType.Left

    init {
        val panelBgColor = IMUIManager.uiResourceProvider?.panelBgColor() ?: 0
        binding.cardView.setCardBackgroundColor(panelBgColor)
    }

    override fun contentView(): ViewGroup {
        return this
    }

    override fun setMessage(
        message: Message,
        prevMessage: Message?,
        index: Int?,
        session: Session?,
        operator: IMMsgVHOperator?
    ) {
        var width = 0
        var height = 0
        var url = ""
        val content = message.content
        if (!content.isNullOrEmpty()) {
            // A parse failure is only logged, so width, height and url stay 0, 0 and "", and
            // neither sizing nor loading runs.
            try {
                val imageEmoji = Gson().fromJson(content, ImageEmoji::class.java)
                if (imageEmoji != null) {
                    width = imageEmoji.width
                    height = imageEmoji.height
                    url = imageEmoji.url
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // If either side is zero, the card keeps its earlier layout params, and the divisions
        // below never see a zero divisor.
        if (width != 0 && height != 0) {
            val isReply = position == IMMsgPosType.Reply
            val params = binding.cardView.layoutParams
            if (width > height) {
                // The longer side is clamped to 80–200dp and the shorter side scales with it, but
                // never below 60dp; with dp2px(200)=400 and dp2px(60)=120, a 1000x500 image gives
                // 400 wide and 500*400/1000=200 high.
                val max = maxOf(dp2px(80), minOf(dp2px(200), width))
                val newHeight = maxOf(height * max / width, dp2px(60))
                params.width = max
                params.height = newHeight
            } else {
                val max = maxOf(dp2px(80), minOf(dp2px(200), height))
                val newWidth = maxOf(width * max / height, dp2px(60))
                params.width = newWidth
                params.height = max
            }
            // Reply previews use a quarter of each side, rounded down by integer division.
            if(isReply) {
                params.width /= 4
                params.height /= 4
            }
            binding.cardView.layoutParams = params
            // Hidden while resized; it becomes visible again below only when a url is present.
            binding.iconImage.setVisibility(INVISIBLE)
        }
        // With an empty url, the image keeps whatever visibility it had after the sizing step.
        if (url != "") {
            binding.iconImage.setVisibility(VISIBLE)
            IMImageLoader.displayImageUrl(binding.iconImage, url)
        }
    }

    override fun setPosition(position: IMMsgPosType) {
        this.position = position
    }

}
