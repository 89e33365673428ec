/*
 * Shows a moment's first resource as a video thumbnail and rebuilds the container's children on
 * every bindVideo call. If the moment is unlocked, the thumbnail loads as is, and tapping it
 * stores the thumbnail URL on the moment and passes the moment and cardView to the listener. If it
 * is locked, a blurred thumbnail loads under MomentUnlockLayout. Taps reach previewMedia only
 * after setUnlockCallback has been called. The lockIcon, unlockLayout and cardView instances are
 * created once and re-added on each bind.
 */
package com.veldevio.sirius.ui.moment.layout

import com.google.android.material.shape.ShapeAppearanceModel
import app.ContentType
import app.ui.binding.RelativeRootBinding
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.emoji2.widget.EmojiTextView
import com.google.android.material.imageview.ShapeableImageView
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.moment.vo.MomentResourceVo
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.base.utils.DateUtils
import listener.MomentActionListener
import kotlin.math.roundToInt

class MomentVideoLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private var vo: MomentVo? = null

    val cardView: CardView = CardView(context, null)
    private val unlockLayout = MomentUnlockLayout(context)
    private val lockIcon = AppCompatImageView(context)
    /**
     * The screen width minus 32 dp. It caps the thumbnail height and is used to place the duration
     * badge relative to the thumbnail's right edge.
     */
    private val contentWidth = AppUtils.instance().screenWidth - AppUtils.dp2px(32f)
    /**
     * Inflates relative_root attached to this view. Its root is the container that bindVideo
     * clears and refills.
     */
    private val binding = RelativeRootBinding.bind(LayoutInflater.from(context).inflate(R.layout.relative_root, this, true))

    init {
        cardView.radius = AppUtils.dp2px(10f).toFloat()
        cardView.cardElevation = 0f
    }

    private var unlockCallback: MomentActionListener? = null

    /**
     * Does nothing until hadUnlock() is true. selectImageUrl is set before previewMedia, so the
     * listener receives the moment already pointing at the tapped thumbnail.
     */
    private fun onThumbnailClick(view: View, resource: MomentResourceVo) {
        vo?.let {
            if (it.hadUnlock()) {
                it.selectImageUrl = resource.thumbnail
                unlockCallback?.previewMedia(it, cardView)
            }
        }
    }

    fun bindVideo(inputVo: MomentVo) {
        vo = inputVo
        // The same lockIcon, unlockLayout and cardView are added again below. A view that still
        // has a parent throws IllegalStateException when added, so the container must be cleared
        // first.
        binding.root.removeAllViews()
        // Only the first resource counts, and only if its contentType equals
        // ContentType.Video.value. Otherwise the container stays empty.
        vo?.resourceList?.firstOrNull()?.takeIf { it.contentType == ContentType.Video.value }?.let { resource ->
            val scale = if (resource.height >= resource.width) {
                0.75 // 方向 3:4
            } else {
                1.33 // 方向 4:3
            }
            // Only the height is capped at contentWidth. Example: a portrait source where
            // dp2px(270) = 810 gives height 810 and width (810 × 0.75).toInt() = 607.
            val height = AppUtils.dp2px(if (resource.height >= resource.width) { 270f } else { 210f }).coerceAtMost(contentWidth)
            val width = (height * scale).toInt()
            val size = Size(width, height)

            val video = ShapeableImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setOnClickListener {
                    onThumbnailClick(it, resource)
                }
            }
            vo!!.let {
                // lockIcon is visible and unlockLayout hidden when hadUnlock() is true. Otherwise
                // the reverse holds.
                if (it.hadUnlock()) {
                    lockIcon.visibility = View.VISIBLE
                    unlockLayout.visibility = View.GONE
                    IMImageLoader.displayImageUrl(video, resource.thumbnail)
                } else {
                    lockIcon.visibility = View.GONE
                    unlockLayout.visibility = View.VISIBLE
                    unlockLayout.bindLockInfo(it, floatArrayOf(10f, 10f, 10f, 10f))
                    // The source width divided by the shown width, floored at 20. For example, a
                    // 1080 px source shown 607 px wide gives 1.78, which is raised to 20.
                    val sampleSize = maxOf(resource.width.toFloat() / size.width, 20f).toInt()
                    IMImageLoader.displayGaussImage(video, resource.thumbnail, sampleSize, resources.displayMetrics.density.roundToInt())
                }
            }
            // These params are shared by the thumbnail, unlockLayout and cardView, so all three
            // overlap at the same size. leftMargin is in raw pixels, not dp.
            val params = RelativeLayout.LayoutParams(width, height)
            params.topMargin = 0
            params.leftMargin = 10
            video.setShapeAppearanceModel(ShapeAppearanceModel().withCornerSize(AppUtils.dp2px(10f).toFloat()))
            binding.root.addView(video, params)

            lockIcon.setImageResource(R.drawable.icon_video_main_lock)
            val vipIconParams = RelativeLayout.LayoutParams(AppUtils.dp2px(24f), AppUtils.dp2px(26f))
            vipIconParams.addRule(RelativeLayout.CENTER_VERTICAL)
            // Vertically centred, with the icon's left edge (not its centre) at half the thumbnail
            // width.
            vipIconParams.leftMargin = width / 2
            binding.root.addView(lockIcon, vipIconParams)

            val timeLayout = EmojiTextView(context).apply {
                setTextColor(Color.WHITE)
                textSize = 13f
                setPadding(AppUtils.dp2px(6f), AppUtils.dp2px(2f), AppUtils.dp2px(6f), AppUtils.dp2px(2f))
                text = DateUtils.secondToDuration(resource.duration)
                setShape(Color.parseColor("#40000000"), radii = floatArrayOf(8f, 8f, 8f, 8f), inPx = false)
            }
            val timeParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils.dp2px(20f)).apply {
                // The badge is aligned to the parent's end. Adding contentWidth − width shifts it
                // left to 6 dp inside the thumbnail's right edge when the container spans
                // contentWidth. topMargin puts its 20 dp bottom 6 dp above the thumbnail's bottom.
                this.rightMargin = AppUtils.dp2px(6f) + (contentWidth - width)
                this.topMargin = height - AppUtils.dp2px(26f)
                this.addRule(RelativeLayout.ALIGN_PARENT_END)
                this.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            binding.root.addView(timeLayout, timeParams)

            // The order of addView sets drawing order, so unlockLayout and then cardView draw
            // above the thumbnail, lock icon and badge. cardView is added hidden.
            binding.root.addView(unlockLayout, params)
            cardView.visibility = View.GONE
            binding.root.addView(cardView, params)
        }
    }

    /**
     * Replaces any earlier listener.
     */
    fun setUnlockCallback(callback: MomentActionListener) {
        unlockCallback = callback
    }
}
