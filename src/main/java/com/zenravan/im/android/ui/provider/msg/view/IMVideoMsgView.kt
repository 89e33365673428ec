/*
 * Turns a video message into a sized cover card. It reads the local IMVideoMsgData from data and
 * the server's IMVideoMsgBody from content, sizes the card and prints the duration. It then shows
 * the local cover, or asks the message's processor to download the thumbnail. setPosition must
 * come before setMessage, since setMessage and setSize both read position.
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
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.R
import com.zenravan.im.android.ui.databinding.ViewMsgVideoBinding
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.manager.IMVideoMsgBody
import com.zenravan.im.android.ui.manager.IMVideoMsgData
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator
import kotlin.math.max
import kotlin.math.min

/**
 * The body of a video message: the cover at the video's proportions, the play mark and the
 * duration.
 */
class IMVideoMsgView : LinearLayout, IMsgBodyView {

    private val binding: ViewMsgVideoBinding
    private var position: IMMsgPosType = IMMsgPosType.Left

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewMsgVideoBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_msg_video, this, true)
        )
        // Without a resource provider the card colour is 0, which is transparent.
        binding.cardMsgContainer.setCardBackgroundColor(IMUIManager.uiResourceProvider?.panelBgColor() ?: 0)
    }

    override fun contentView(): ViewGroup = this

    override fun setPosition(position: IMMsgPosType) {
        this.position = position
    }

    override fun setMessage(msg: Message, preMsg: Message?, postTypeView: Int?, session: Session?, operator: IMMsgVHOperator?) {
        // Zero means unknown: a zero width or height gives a 120dp square, and a zero duration
        // shows 00:00.
        var width = 0
        var height = 0
        var duration = 0
        var thumbnailPath: String? = null
        try {
            // Data is read before content, so a positive server value overrides the local one; the
            // cover path comes only from data.
            msg.data?.takeIf { it.isNotEmpty() }?.let {
                Gson().fromJson(it, IMVideoMsgData::class.java)?.apply {
                    thumbnailPath = this.thumbnailPath
                    width = this.width ?: 0
                    height = this.height ?: 0
                    duration = this.duration ?: 0
                }
            }
            msg.content?.takeIf { it.isNotEmpty() }?.let {
                Gson().fromJson(it, IMVideoMsgBody::class.java)?.apply {
                    this.width?.takeIf { w -> w > 0 }?.let { w -> width = w }
                    this.height?.takeIf { h -> h > 0 }?.let { h -> height = h }
                    this.duration?.takeIf { d -> d > 0 }?.let { d -> duration = d }
                }
            }
        } catch (e: Exception) {
            // A malformed string keeps what was read before it, so broken content still leaves the
            // values taken from data.
            e.printStackTrace()
        }
        setSize(width, height)
        // Minutes are not wrapped into hours: 125 seconds shows 02:05, and 3700 shows 61:40.
        binding.tvVideoDuration.text = String.format("%02d:%02d", duration / 60, duration % 60)
        binding.tvVideoDuration.visibility = if (position == IMMsgPosType.Reply) View.GONE else View.VISIBLE
        val cover = thumbnailPath
        if (cover.isNullOrEmpty()) {
            // Cleared first so that a recycled row does not keep another message's cover while the
            // thumbnail downloads.
            binding.ivMsgVideoThumbnail.setImageDrawable(null)
            IMCoreManager.messageModule.getMsgProcessor(msg.type)
                .downloadMsgContent(msg, IMMsgResourceType.Thumbnail.value)
        } else {
            binding.ivMsgVideoThumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
            IMImageLoader.displayImageByPath(binding.ivMsgVideoThumbnail, cover)
        }
    }

    /**
     * Like images: the long side between 80 and 200dp, a quarter of that in a reply.
     */
    private fun setSize(width: Int, height: Int) {
        val params = binding.cardMsgContainer.layoutParams
        // With dp2px(200)=600, dp2px(80)=240 and dp2px(60)=180: 1920x1080 gives 600x337, and
        // 1920x200 gives 600x180 after the 60dp floor. A square 100x100 takes the else branch and
        // grows to 240x240.
        if (width <= 0 || height <= 0) {
            params.width = dp2px(120)
            params.height = dp2px(120)
        } else if (width > height) {
            val w = max(dp2px(80), min(dp2px(200), width))
            params.width = w
            params.height = max(height * w / width, dp2px(60))
        } else {
            val h = max(dp2px(80), min(dp2px(200), height))
            params.height = h
            params.width = max(width * h / height, dp2px(60))
        }
        // Quartered after the minimums are applied, so a reply card can fall below 60dp: 600x337
        // becomes 150x84.
        if (position == IMMsgPosType.Reply) {
            params.width /= 4
            params.height /= 4
        }
        binding.cardMsgContainer.layoutParams = params
    }
}
