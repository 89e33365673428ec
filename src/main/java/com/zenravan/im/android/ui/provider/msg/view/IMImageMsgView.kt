/*
 * Renders an image message bubble for the chat list. setMessage reads the size, thumbnail path and
 * expiry flag from the message's JSON data and content. It then sizes the card through
 * setLayoutParams, which also hides the image view. Finally it either shows the local thumbnail,
 * asks the message processor to download it, or shows a lost-media icon. Each constructor resets
 * position to Left, so setPosition must run before setMessage for reply scaling to apply.
 */
package com.zenravan.im.android.ui.provider.msg.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.gson.Gson
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.IMMsgResourceType
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.dp2px
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.databinding.ViewMsgImageBinding
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMImageMsgBody
import com.zenravan.im.android.ui.manager.IMImageMsgData
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator
import kotlin.math.max
import kotlin.math.min

class IMImageMsgView : LinearLayout, IMsgBodyView {

    private lateinit var binding: ViewMsgImageBinding
    /**
     * Only the Reply value changes sizing; every other value sizes the bubble the same way.
     */
    private lateinit var position: IMMsgPosType

    constructor(context: Context) : super(context) {
        binding = ViewMsgImageBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_msg_image, this, true)
        )
        // Falls back to color value 0 when IMUIManager has no UI resource provider.
        binding.cardMsgContainer.setCardBackgroundColor(
            IMUIManager.uiResourceProvider?.panelBgColor() ?: 0
        )
        position = IMMsgPosType.Left
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewMsgImageBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_msg_image, this, true)
        )
        binding.cardMsgContainer.setCardBackgroundColor(
            IMUIManager.uiResourceProvider?.panelBgColor() ?: 0
        )
        position = IMMsgPosType.Left
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        binding = ViewMsgImageBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_msg_image, this, true)
        )
        binding.cardMsgContainer.setCardBackgroundColor(
            IMUIManager.uiResourceProvider?.panelBgColor() ?: 0
        )
        position = IMMsgPosType.Left
    }

    override fun contentView(): ViewGroup {
        return this
    }

    override fun onViewAttached() {
        super.onViewAttached()
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
    }

    override fun onViewDetached() {
        super.onViewDetached()
    }

    override fun setMessage(
        message: Message,
        quoteMsg: Message?,
        posType: Int?,
        session: Session?,
        operator: IMMsgVHOperator?
    ) {

        // parse info
        var width = 0
        var height = 0
        var thumbnailPath = ""
        // 为 1 时表示缩略图已过期
        var isExist = 0
        try {
            if (!message.data.isNullOrEmpty()) {
                Gson().fromJson(message.data, IMImageMsgData::class.java)?.apply {
                    thumbnailPath = this.thumbnailPath ?: ""
                    // Zero or negative widths from data become 0, which later selects the fixed
                    // 80dp square.
                    width = this.width?.takeIf { this@apply.width!! > 0 }?: 0
                    height = this.height?.takeIf { this@apply.height!! > 0 }?: 0
                    isExist = this.thumbExpired ?: 0
                }
            }
            // Content values override data values only when positive. For example, a data width of
            // 300 and a content width of 0 keep 300.
            if (!message.content.isNullOrEmpty()) {
                Gson().fromJson(message.content, IMImageMsgBody::class.java)?.apply {
                    this.width?.takeIf { it > 0 }?.let { width = it }
                    this.height?.takeIf { it > 0 }?.let { height = it }
                }
            }
        } catch (e: Exception) {
            // A parse failure keeps whatever fields were already assigned before the exception,
            // and rendering continues with them.
            e.printStackTrace()
        }
        // Either dimension being 0 gives an 80dp square. That square goes through the portrait
        // branch of setLayoutParams and comes out at 80dp by 80dp.
        if (width == 0 || height == 0) {
            setLayoutParams(AppUtils.dp2px(80F), AppUtils.dp2px(80F), position == IMMsgPosType.Reply)
        } else {
            setLayoutParams(width, height, position == IMMsgPosType.Reply)
        }
        if (thumbnailPath != "") {
            renderImage(thumbnailPath)
        } else {
            if (isExist != 1) {
                // The image view stays INVISIBLE, as set by setLayoutParams, while the thumbnail
                // download is requested.
                IMCoreManager.messageModule.getMsgProcessor(message.type)
                    .downloadMsgContent(message, IMMsgResourceType.Thumbnail.value)
            } else {
                // 资源已清理或者不存在
                binding.ivMsgContent.apply {
                    this.setImageResource(R.drawable.ic_media_lost)
                    this.visibility = View.VISIBLE
                    this.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            }
        }
    }

    override fun setPosition(position: IMMsgPosType) {
        this.position = position
    }

    private fun setLayoutParams(width: Int, height: Int, isReply: Boolean) {
        val params = binding.cardMsgContainer.layoutParams

        // 横图，固定宽度，等比缩放高度
        if (width > height) {
            // Pixel sizes from the message are clamped against dp bounds. At density 1, a 1000x500
            // image gives w = max(80, min(200, 1000)) = 200 and h = max(500*200/1000, 60) = 100.
            var w = max(dp2px(80), min(dp2px(200), width))
            // The 60dp floor breaks the aspect ratio for very wide images. For example, 1000x100
            // gives 200x60 instead of 200x20.
            var h = max(height * w / width, dp2px(60))
            params.width = w
            params.height = h
        } else {
            // 竖图，固定高度，等比缩放宽度
            var h = max(dp2px(80), min(dp2px(200), height))
            // Square and portrait images land here. At density 1, a 300x900 image gives h = 200
            // and w = max(300*200/900, 60) = 66, using integer division. Callers never pass a
            // height of 0, so the division is safe.
            var w = max(width * h / height, dp2px(60))
            params.width = w
            params.height = h
        }

        if (isReply) {
            // Reply previews are a quarter of the normal size, so a 200x100 bubble becomes 50x25.
            params.width /= 4
            params.height /= 4
        }

        binding.cardMsgContainer.layoutParams = params
        // The image stays hidden until renderImage or the lost-media branch makes it visible
        // again.
        binding.ivMsgContent.visibility = View.INVISIBLE
    }

    private fun renderImage(thumbPath: String) {
        // CENTER_CROP fills the card even when clamping has changed its aspect ratio from the
        // image's.
        binding.ivMsgContent.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.ivMsgContent.visibility = View.VISIBLE
        IMImageLoader.displayImageByPath(binding.ivMsgContent, thumbPath)
    }
}
