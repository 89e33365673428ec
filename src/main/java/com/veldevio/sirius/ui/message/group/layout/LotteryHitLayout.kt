/*
 * Stacks three children in a FrameLayout: the prize image filling the frame, the title pinned to
 * the bottom, and a close icon at the top-end corner. The badge starts GONE. show fills and
 * reveals it; hide only changes visibility, so the last image and title stay in place. The badge
 * and the close icon have separate click listeners, and the two static callbacks only forward a
 * string tag to the TagListener passed to setListener. While that listener is null, both taps do
 * nothing.
 */
package com.veldevio.sirius.ui.message.group.layout

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.emoji2.widget.EmojiTextView
import app.push.ImageLoader
import app.settings.handlers.SettingActionClickListener
import app.ui.handlers.HomeClickRouter
import app.ui.tag.TagListener
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.lottery.vo.LotteryHitVo
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.utils.AppUtils

/**
 * The lottery badge over a group chat: the prize image with its title, and a close icon. A tap on
 * the badge reports "lottery" to the listener, a tap on the close icon "close".
 */
class LotteryHitLayout(context: Context) : FrameLayout(context) {

    private val image = AppCompatImageView(context)
    private val title = EmojiTextView(context)
    private val close = AppCompatImageView(context)
    /**
     * Replaced on each setListener call. Null silently drops both "lottery" and "close".
     */
    private var listener: TagListener? = null

    init {
        id = View.generateViewId()
        visibility = View.GONE
        // CENTER_INSIDE shrinks a large image to fit but never enlarges a small one, and keeps its
        // aspect ratio.
        image.scaleType = android.widget.ImageView.ScaleType.CENTER_INSIDE
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        title.gravity = Gravity.CENTER
        title.textSize = 11f
        title.maxLines = 1
        title.ellipsize = TextUtils.TruncateAt.END
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        ImageLoader.load(R.drawable.close, close)
        val closeSize = AppUtils.dp2px(18f)
        // The icon is an 18dp square. It is added last, so it draws above the image and title.
        addView(close, LayoutParams(closeSize, closeSize, Gravity.TOP or Gravity.END))
        setOnClickListener(HomeClickRouter(this, 3))
        // The close icon has its own listener, so a tap on it is consumed there and does not also
        // reach the badge's listener.
        close.setOnClickListener(SettingActionClickListener(this, 6))
    }

    fun setListener(listener: TagListener?) {
        this.listener = listener
    }

    fun show(vo: LotteryHitVo) {
        IMImageLoader.displayImageUrl(image, vo.imageUrl)
        title.text = vo.title
        // Each call replaces the image and title; calling show twice just rebinds.
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    companion object {
        @JvmStatic
        fun onLotteryClick(layout: LotteryHitLayout) {
            // Only the tag reaches the listener; it does not receive the LotteryHitVo.
            layout.listener?.onTagSelected("lottery")
        }

        @JvmStatic
        fun onCloseClick(layout: LotteryHitLayout) {
            layout.listener?.onTagSelected("close")
        }
    }
}
