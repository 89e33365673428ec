/*
 * Lays out a moment's images as absolutely positioned children of the inflated root container,
 * using margins as x/y offsets. bindMoment clears the container and, by image count, builds one
 * orientation-sized image, a two-column grid for 2 or 4 images, or a three-column grid for any
 * other count. Every tile comes from createImageView, which loads the plain thumbnail for unlocked
 * moments and a blurred one otherwise. Locked tiles get a MomentUnlockLayout overlay with the same
 * bounds, and unlocked live photos get a small badge. Taps go through the companion's
 * onImageClicked to the listener given to setListener, and only for unlocked moments.
 */
package com.veldevio.sirius.ui.moment.layout

import com.google.android.material.shape.ShapeAppearanceModel
import app.ContentType
import app.ui.binding.RootLayoutBinding
import com.google.android.material.imageview.ShapeableImageView
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.moment.vo.MomentResourceVo
import com.veldevio.sirius.repository.api.moment.vo.MomentVo
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.utils.AppUtils
import listener.MomentActionListener
import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min
import kotlin.math.roundToInt

class MomentImageLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    /**
     * Fixed at construction as screen width minus 32dp, and every size below is a fraction of it;
     * e.g. a 1080 px screen at density 3 gives 1080 - 96 = 984.
     */
    private val contentWidth = AppUtils.instance().screenWidth - AppUtils.dp2px(32f)
    /**
     * Inflates root_layout attached to this view; rootLayout is the container that bindMoment
     * clears and refills.
     */
    private val binding: RootLayoutBinding = RootLayoutBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.root_layout, this, true)
    )
    /**
     * Last bound moment, read again at tap time, so a click always acts on the current binding
     * rather than the one the tile was built for.
     */
    private var moment: MomentVo? = null
    private var listener: MomentActionListener? = null

    companion object {
        fun onImageClicked(layout: MomentImageLayout, resource: MomentResourceVo, view: View) {
            val moment = layout.moment
            // "!= true" covers both a null moment and a locked one; taps on locked moments are
            // ignored.
            if (moment?.hadUnlock() != true) {
                return
            }

            // The tapped image's thumbnail is written onto the moment before previewMedia, so the
            // moment passed on carries which image was chosen.
            moment.selectImageUrl = resource.thumbnail
            layout.listener?.previewMedia(moment, view)
        }
    }

    /**
     * size is the tile's on-screen size and is used only to pick the blur sampling factor.
     */
    private fun createImageView(moment: MomentVo, resource: MomentResourceVo, size: Size): ShapeableImageView {
        val view = ShapeableImageView(context)
        view.scaleType = ImageView.ScaleType.CENTER_CROP

        // Each tile's click carries its own resource, so the companion knows which image was
        // tapped.
        view.setOnClickListener { onImageClicked(this@MomentImageLayout, resource, it) }
        if (moment.hadUnlock()) {
            IMImageLoader.displayImageUrl(view, resource.thumbnail)
        } else {
            // Locked moments only show a blurred preview
            val density = resources.displayMetrics.density
            // Source width over tile width, but never below 20; e.g. 1080 / 531 ≈ 2 becomes 20,
            // while 8000 / 293 ≈ 27 stays 27.
            val sampling = (resource.width.toFloat() / size.width).coerceAtLeast(20.0f).toInt()
            IMImageLoader.displayGaussImage(view, resource.thumbnail, sampling, density.roundToInt())
        }

        return view
    }

    /**
     * Safe to call again for a new moment: the container is emptied first, so views from an
     * earlier binding never pile up.
     */
    fun bindMoment(moment: MomentVo) {
        this.moment = moment
        binding.rootLayout.removeAllViews()

        // Non-image moments and moments with no resources leave the container empty.
        if (this.moment?.contentType != ContentType.Image.value) {
            return
        }

        val resourceList = moment.resourceList
        val resourceCount = resourceList?.size ?: 0
        if (resourceCount == 0) {
            return
        }

        val contentWidth = contentWidth
        // 1 image, then 2 or 4 in two columns, and every other count (3, or 5 and up) in three
        // columns.
        when (resourceCount) {
            1 -> {
                val ratio = 270
                // With contentWidth 984: width = 984 * 270 / 375 = 708 and height = 984 * 210 /
                // 375 = 551.
                var width = (contentWidth * ratio) / 375
                val height = (contentWidth * 210) / 375

                val someResource = resourceList?.firstOrNull()
                if (someResource != null) {
                    // Landscape images (height < width) use the shorter 551 as the base size
                    // instead of 708.
                    if (someResource.height < someResource.width) {
                        width = height
                    }
                    // Portrait: 708 * 1.0 * 0.75 gives a tile 531 wide by 708 tall. Landscape: 551
                    // * 1.33 gives a tile 732 wide by 551 tall.
                    val rateX = if (someResource.height >= someResource.width) 0.75 else 1.0
                    val rateY = if (someResource.height >= someResource.width) 1.0 else 1.33

                    var w = (width * rateY).toInt()
                    w = (w * rateX).toInt()

                    // Here "width" is the tile's height and w is its horizontal size.
                    val imageView = createImageView(moment, someResource, Size(w, width))
                    val layoutParams = LayoutParams(w, width)
                    layoutParams.topMargin = 0
                    layoutParams.leftMargin = 0
                    imageView.setShapeAppearanceModel(
                        ShapeAppearanceModel().withCornerSize(AppUtils.dp2px(10.0f).toFloat())
                    )
                    binding.rootLayout.addView(imageView, layoutParams)

                    // The lock overlay reuses the image's layout params, so it covers exactly the
                    // same rectangle with all four corners rounded.
                    if (!moment.hadUnlock()) {
                        val radius = 10.0f
                        val unlockLayout = MomentUnlockLayout(context)
                        unlockLayout.bindLockInfo(moment, floatArrayOf(radius, radius, radius, radius))
                        binding.rootLayout.addView(unlockLayout, layoutParams)
                    } else if (someResource.contentType == ContentType.LivePhoto.value) {
                        val imageView = AppCompatImageView(context)
                        imageView.setImageResource(R.drawable.ic_moment_live)
                        val imgWidth = AppUtils.dp2px(20.0f)
                        val param = LayoutParams(imgWidth, imgWidth)
                        param.leftMargin = imgWidth / 4
                        // Puts the badge in the bottom-left corner, inset by a quarter of its
                        // size; e.g. a 60 px icon in a 708 px-tall tile gets leftMargin 15 and
                        // topMargin 708 - 60 - 15 = 633.
                        param.topMargin = width - imgWidth - param.leftMargin
                        binding.rootLayout.addView(imageView, param)
                    }
                }
            }

            2, 4 -> {
                if (resourceList == null) {
                    return
                }

                val gap = AppUtils.dp2px(6.0f)
                val ratio = 168
                val radius = AppUtils.dp2px(10.0f).toFloat()
                val totalWidth = contentWidth

                // Square tiles: the smaller of 168/375 of the width and half the width minus one
                // gap; with 984 and an 18 px gap, min(440, 483) = 440.
                val width = min((totalWidth * ratio) / 375, (totalWidth - gap) / 2)
                var xOffset = 0
                var yOffset = 0
                var yStep = 0
                var rowNumber = 0

                // Number of rows, rounded up: 2 images give 1 row and 4 images give 2.
                var count = resourceCount / 2
                if (resourceCount % 2 != 0) {
                    count += 1
                }

                for (index in 0 until resourceCount) {
                    // A new row starts after two tiles, either because rowNumber reached 2 or
                    // because the next tile would overflow (916 + 440 > 984). Here rowNumber is
                    // the column index and yStep is the row index.
                    if (xOffset + width > totalWidth || (rowNumber > 0 && rowNumber % 2 == 0)) {
                        xOffset = 0
                        rowNumber = 0
                        yOffset += width + gap
                        yStep += 1
                    }

                    // radii mirrors the rounded corners for the overlay: slot 0 top-left, 1
                    // top-right, 2 bottom-right, 3 bottom-left; only the grid's outer corners get
                    // rounded.
                    val radii = floatArrayOf(0f, 0f, 0f, 0f)
                    val transform = ShapeAppearanceModel.builder()
                    if (yStep == 0 && rowNumber == 0) {
                        transform.setTopLeftCornerSize(radius)
                        radii[0] = 10.0f
                    }
                    if (yStep == 0 && rowNumber == 1) {
                        transform.setTopRightCornerSize(radius)
                        radii[1] = 10.0f
                    }
                    if (yStep == (count - 1) && rowNumber == 0) {
                        transform.setBottomLeftCornerSize(radius)
                        radii[3] = 10.0f
                    }
                    if (yStep == (count - 1) && rowNumber == 1) {
                        transform.setBottomRightCornerSize(radius)
                        radii[2] = 10.0f
                    }

                    val resource = resourceList[index]
                    val imageView = createImageView(moment, resource, Size(width, width))
                    imageView.setShapeAppearanceModel(transform.build())

                    val layoutParams = LayoutParams(width, width)
                    layoutParams.leftMargin = xOffset
                    layoutParams.topMargin = yOffset
                    binding.rootLayout.addView(imageView, layoutParams)

                    // A locked tile gets an overlay with matching corners; otherwise live photos
                    // get a 16dp badge at the tile's bottom-left.
                    if (!moment.hadUnlock()) {
                        val unlockLayout = MomentUnlockLayout(context)
                        unlockLayout.bindLockInfo(moment, radii)
                        binding.rootLayout.addView(unlockLayout, layoutParams)
                    } else if (resource.contentType == ContentType.LivePhoto.value) {
                        val iconImageView = AppCompatImageView(context)
                        iconImageView.setImageResource(R.drawable.ic_moment_live)
                        val iconWidth = AppUtils.dp2px(16.0f)
                        val iconLayoutParams = LayoutParams(iconWidth, iconWidth)
                        iconLayoutParams.leftMargin = xOffset + iconWidth / 4
                        iconLayoutParams.topMargin = yOffset + width - iconWidth - iconWidth / 4

                        binding.rootLayout.addView(iconImageView, iconLayoutParams)
                    }

                    rowNumber += 1
                    xOffset += (width + gap)
                }
            }

            else -> {
                if (resourceList == null) {
                    return
                }
                val gap = AppUtils.dp2px(6.0f)
                val ratio = 112
                val radius = AppUtils.dp2px(10.0f).toFloat()
                val totalWidth = contentWidth
                // Square tiles: the smaller of 112/375 of the width and a third of the width minus
                // two gaps; with 984 that is min(293, 316) = 293.
                val width = min((totalWidth * ratio) / 375, (totalWidth - gap * 2) / 3)
                var xOffset = 0
                var yOffset = 0
                var yStep = 0
                var rowNumber = 0

                // Rows rounded up: 3 images give 1 row, 5 give 2 and 7 give 3.
                var count = resourceCount / 3
                if (resourceCount % 3 != 0) {
                    count += 1
                }

                for (index in 0 until resourceCount) {
                    // Wraps after three tiles, or when the next tile would overflow: 933 + 293 >
                    // 984.
                    if (xOffset + width > totalWidth || (rowNumber > 0 && rowNumber % 3 == 0)) {
                        xOffset = 0
                        rowNumber = 0
                        yOffset += width + gap
                        yStep += 1
                    }

                    val radii = floatArrayOf(0f, 0f, 0f, 0f)
                    val transform = ShapeAppearanceModel.builder()
                    if (yStep == 0 && rowNumber == 0) {
                        transform.setTopLeftCornerSize(radius)
                        radii[0] = 10.0f
                    }
                    if (yStep == 0 && rowNumber == 2) {
                        transform.setTopRightCornerSize(radius)
                        radii[1] = 10.0f
                    }
                    if (yStep == (count - 1) && rowNumber == 0) {
                        transform.setBottomLeftCornerSize(radius)
                        radii[3] = 10.0f
                    }
                    if (yStep == (count - 1) && rowNumber == 2) {
                        transform.setBottomRightCornerSize(radius)
                        radii[2] = 10.0f
                    }

                    // Also rounds the bottom-right of the last image even when the last row is
                    // short; with 5 images, index 4 sits at row 1, column 1, and 1 * 3 + 1 = 4.
                    if (yStep * 3 + rowNumber == resourceCount - 1) {
                        transform.setBottomRightCornerSize(radius)
                        radii[2] = 10.0f
                    }

                    val resource = resourceList[index]
                    val imageView = createImageView(moment, resource, Size(width, width))
                    imageView.setShapeAppearanceModel(transform.build())

                    val layoutParams = LayoutParams(width, width)
                    layoutParams.leftMargin = xOffset
                    layoutParams.topMargin = yOffset
                    binding.rootLayout.addView(imageView, layoutParams)

                    if (!moment.hadUnlock()) {
                        val unlockLayout = MomentUnlockLayout(context)
                        unlockLayout.bindLockInfo(moment, radii)
                        binding.rootLayout.addView(unlockLayout, layoutParams)
                    } else if (resource.contentType == ContentType.LivePhoto.value) {
                        val iconImageView = AppCompatImageView(context)
                        iconImageView.setImageResource(R.drawable.ic_moment_live)
                        // Smaller 12dp badge for the smaller three-column tiles, placed the same
                        // way as in the two-column grid.
                        val iconWidth = AppUtils.dp2px(12.0f)
                        val iconLayoutParams = LayoutParams(iconWidth, iconWidth)
                        iconLayoutParams.leftMargin = xOffset + iconWidth / 4
                        iconLayoutParams.topMargin = yOffset + width - iconWidth - iconWidth / 4

                        binding.rootLayout.addView(iconImageView, iconLayoutParams)
                    }

                    rowNumber += 1
                    xOffset += (width + gap)
                }
            }
        }
    }

    /**
     * Read only when a tile is tapped, so it may be set before or after bindMoment; null makes
     * taps do nothing.
     */
    fun setListener(listener: MomentActionListener?) {
        this.listener = listener
    }
}
