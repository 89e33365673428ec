/*
 * Lays out a comment's images inside the inflated root using absolute margins in a RelativeLayout.
 * One image gets a size that depends on its aspect ratio, two or four images use a two-column
 * grid, and every other count uses a three-column grid. Each image view loads its thumbnail at its
 * cell size, only the grid's outer corners are rounded, and LivePhoto items get a badge in their
 * lower-left corner. Clicks go through the companion onImageClicked, which records the tapped
 * thumbnail on the comment before calling the CommentActions listener. All sizes scale from
 * contentWidth.
 */
package com.veldevio.sirius.ui.comment.layout

import com.google.android.material.shape.ShapeAppearanceModel
import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import app.ContentType
import app.ui.binding.RootOnlyBinding
import com.google.android.material.imageview.ShapeableImageView
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.comment.CommentResourceVo
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.utils.AppUtils
import app.comment.CommentActions

class CommentImageLayout : RelativeLayout {
    /**
     * Kept so onImageClicked can find which comment a tap belongs to.
     */
    private var comment: CommentVo? = null

    private val h: RootOnlyBinding

    private var clickListener: CommentActions? = null
    /**
     * Defaults to screen width minus 32dp. setContentWidth changes it only for later setComment
     * calls, because views already added are not resized.
     */
    private var contentWidth = AppUtils.instance().screenWidth - AppUtils.dp2px(32f)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        h = RootOnlyBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.comment_image_view, this, true)
        )
    }

    private fun createImageView(
        resource: CommentResourceVo,
        size: Size
    ): ShapeableImageView {
        val imageView = ShapeableImageView(this.context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Passes this layout so the handler can reach the current comment and listener.
        imageView.setOnClickListener { onImageClicked(this, resource, it) }
        IMImageLoader.displayImageUrlWithSize(
            imageView, resource.thumbnail,
            size
        )
        return imageView
    }

    fun setComment(comment: CommentVo) {
        this.comment = comment
        // Old views are removed first, so reusing the layout for another comment never leaves
        // images from the previous one.
        h.root.removeAllViews()

        var count = comment.resourceList?.size
        // A null or empty list leaves the layout empty.
        if (count == 0 || count == null) {
            return
        }

        if (count == 1) {
            val resource = comment.resourceList?.firstOrNull()
            if (resource != null) {
                // Sizes scale against a 375 base. With contentWidth 343, maxWidth = 246 and
                // maxHeight = 192.
                val maxWidth: Int = contentWidth * 270 / 375
                val maxHeight: Int = contentWidth * 210 / 375

                // Portrait images (height > width) get height maxWidth and width 0.75 of that, for
                // example 246×184. Landscape or square images get height maxHeight and width 1.33
                // of that, for example 192×255.
                var height = maxWidth
                if (resource.height <= resource.width) {
                    height = maxHeight
                }

                var width: Int = if (resource.height > resource.width) {
                    (height.toDouble() * 0.75).toInt()
                } else {
                    (height.toDouble() * 1.33).toInt()
                }

                val imageView: ShapeableImageView =
                    createImageView(resource, Size(width, height))

                val params = RelativeLayout.LayoutParams(width, height)
                params.topMargin = 0
                params.leftMargin = 0
                imageView.setShapeAppearanceModel(
                    ShapeAppearanceModel().withCornerSize(AppUtils.dp2px(10f).toFloat())
                )
                // Only this single image gets rounding on all corners; the grids below round only
                // their outer corners.
                h.root.addView(imageView, params)

                if (resource.contentType == ContentType.LivePhoto.value) {
                    val liveIcon = AppCompatImageView(context)
                    liveIcon.setImageResource(R.drawable.icon_live)
                    val iconSize = AppUtils.dp2px(20f)
                    val params = LayoutParams(iconSize, iconSize)
                    params.leftMargin = iconSize / 4
                    // The badge is inset by a quarter of its size from the image's left and
                    // bottom. With a 60 px icon, leftMargin is 15 and topMargin is height - 75.
                    params.topMargin = height - iconSize - params.leftMargin
                    h.root.addView(liveIcon, params)
                }
            }
        } else if (count == 2 || count == 4) {
            val resourceList = comment.resourceList
            if (resourceList != null) {
                val padding = AppUtils.dp2px(6f)
                // Uses the smaller of 168/375 of the width and half the width minus one gap, so
                // two cells and the gap fit. With 1000 px and an 18 px gap, that is min(448, 491)
                // = 448.
                val side: Int = minOf(
                    contentWidth * 168 / 375,
                    (contentWidth - padding) / 2
                )
                val cornerRadius = AppUtils.dp2px(10f).toFloat()

                val multiple = if (count % 2 == 0) 0 else 1
                // Rows round up, so 2 images give 1 row and 4 give 2.
                val rows = count / 2 + multiple

                var xOffset = 0
                var yOffset = 0
                var row = 0
                var column = 0

                for (i in 0 until count) {
                    // A new row starts after every second column, or earlier if the next cell
                    // would run past contentWidth.
                    if (xOffset + side > contentWidth || (column > 0 && column % 2 == 0)) {
                        yOffset += side + padding
                        row++
                        xOffset = 0
                        column = 0
                    }

                    // Only the corners on the outer edge of the grid are rounded.
                    val config = ShapeAppearanceModel.Builder()

                    // With 2 images there is one row, which is both first and last, so the left
                    // cell gets both left corners and the right cell both right corners.
                    if (row == 0 && column == 0) {
                        config.setTopLeftCornerSize(cornerRadius)
                    }
                    if (row == 0 && column == 1) {
                        config.setTopRightCornerSize(cornerRadius)
                    }

                    if (row == rows - 1 && column == 0) {
                        config.setBottomLeftCornerSize(cornerRadius)
                    }
                    if (row == rows - 1 && column == 1) {
                        config.setBottomRightCornerSize(cornerRadius)
                    }

                    val imageView: ShapeableImageView = createImageView(
                            resourceList.get(i), Size(side, side)
                    )
                    imageView.setShapeAppearanceModel(config.build())

                    val imageParams = LayoutParams(side, side)
                    imageParams.leftMargin = xOffset
                    imageParams.topMargin = yOffset
                    h.root.addView(imageView, imageParams)

                    if (resourceList.get(i).contentType == ContentType.LivePhoto.value) {
                        val iconView = AppCompatImageView(context)
                        iconView.setImageResource(R.drawable.icon_live)

                        // Grid badges are 16dp and use the same quarter-size inset as the single
                        // image.
                        val iconSize = AppUtils.dp2px(16f)
                        val layoutParams =
                            LayoutParams(iconSize, iconSize)
                        layoutParams.leftMargin = xOffset + iconSize / 4

                        val pandding = iconSize / 4
                        layoutParams.topMargin = yOffset + side - iconSize - pandding
                        h.root.addView(iconView, layoutParams)
                    }

                    // Each cell advances the offset by its side plus the 6dp gap.
                    xOffset += side + padding
                    column += 1
                }
            }
        } else {
            // This branch takes 3 images and every count of 5 or more.
            val resourceList = comment.resourceList
            if (resourceList != null) {
                val padding = AppUtils.dp2px(6f)
                // Uses the smaller of 112/375 of the width and a third of the width minus two
                // gaps. With 1000 px and an 18 px gap, that is min(298, 321) = 298.
                val side = minOf(
                    contentWidth * 112 / 375,
                    (contentWidth - padding * 2) / 3
                )
                val radius = AppUtils.dp2px(10f).toFloat()

                val multiple = if (count % 3 == 0) 0 else 1
                // Rows round up, so 5 images give 2 rows and 9 give 3.
                val rows = count / 3 + multiple

                var xOffset = 0
                var yOffset = 0

                var row = 0
                var column = 0

                for (i in 0 until count) {
                    if (xOffset + side > contentWidth || (column > 0 && column % 3 == 0)) {
                        yOffset += side + padding
                        row++
                        xOffset = 0
                        column = 0
                    }

                    val config = ShapeAppearanceModel.Builder()

                    if (row == 0 && column == 0) {
                        config.setTopLeftCornerSize(radius)
                    }
                    if (row == 0 && column == 2) {
                        config.setTopRightCornerSize(radius)
                    }

                    if (row == rows - 1 && column == 0) {
                        config.setBottomLeftCornerSize(radius)
                    }
                    if (row == rows - 1 && column == 2) {
                        config.setBottomRightCornerSize(radius)
                    }

                    // The last image also gets a bottom-right corner, so a short last row ends
                    // rounded. With 5 images the last sits at row 1, column 1, and 1*3+1 = 4 =
                    // count-1.
                    if (row * 3 + column == count - 1) {
                        config.setBottomRightCornerSize(radius)
                    }

                    val imageView: ShapeableImageView = createImageView(
                        resourceList.get(i), Size(side, side)
                    )
                    imageView.setShapeAppearanceModel(config.build())

                    val imageParams = LayoutParams(side, side)
                    imageParams.leftMargin = xOffset
                    imageParams.topMargin = yOffset
                    h.root.addView(imageView, imageParams)

                    if (resourceList.get(i).contentType == ContentType.LivePhoto.value) {
                        val iconView = AppCompatImageView(context)
                        iconView.setImageResource(R.drawable.icon_live)

                        val iconSize = AppUtils.dp2px(12f)
                        val layoutParams =
                            LayoutParams(iconSize, iconSize)

                        // This padding only exists inside the if block; the xOffset step below
                        // still uses the 6dp gap.
                        val padding = iconSize / 4
                        layoutParams.leftMargin = xOffset + padding
                        layoutParams.topMargin = yOffset + side - iconSize - padding
                        h.root.addView(iconView, layoutParams)
                    }

                    xOffset += side + padding
                    column += 1
                }
            }
        }
    }

    companion object {
        /**
         * Takes the layout as a parameter so it can read the private comment and listener from the
         * companion.
         */
        fun onImageClicked(
            bn: CommentImageLayout,
            res: CommentResourceVo,
            view: View
        ) {
            val comment = bn.comment
            if (comment != null) {
                // Set before the listener is called, so the comment already carries the tapped
                // thumbnail when onResourceClick runs.
                comment.selectImageUrl = res.thumbnail
                val listener = bn.clickListener
                // Nothing happens if no listener is set.
                listener?.onResourceClick(comment, view)
            }
        }
    }


    fun setImageClickListener(listener: CommentActions?) {
        clickListener = listener
    }

    fun setContentWidth(width: Int) {
        contentWidth = width
    }

}
