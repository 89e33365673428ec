/*
 * Lays out a comment's attached images inside the inflated root container, placing each one by
 * absolute margins. It picks one of three arrangements by image count: a single sized image, a
 * two-column grid for two or four, or a three-column grid for any other count above two.
 * bindComment clears and rebuilds every child on each call and computes all sizes from
 * contentWidth, so that width must be set before binding. Each image view loads its thumbnail
 * through createImageView. Its tap goes to onImageClick, which records the tapped thumbnail on the
 * stored comment before passing the comment to imageClickListener.
 */
package com.veldevio.sirius.ui.moment.layout

import app.ContentType
import app.ui.binding.RootLayoutBinding
import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.comment.CommentVo
import com.veldevio.sirius.repository.api.comment.CommentResourceVo
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.utils.AppUtils
import app.callback.ImageClickListener

class MomentCommentImageLayout(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {
    /**
     * Inflates the layout with this view as parent and attaches it; every image and badge is added
     * to binding.rootLayout rather than directly to this view.
     */
    private val binding: RootLayoutBinding =
        RootLayoutBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.layout_moment_comment_image, this, true)
        )

    //支持外部传入宽度，如果内部需要的话
    var contentWidth = AppUtils.instance().getScreenWidth() - AppUtils.dp2px(32f)
    /**
     * Receives the comment on an image tap; while it is null, a tap still sets selectImageUrl but
     * nothing else happens.
     */
    var imageClickListener: ImageClickListener? = null
    /**
     * Holds the last comment given to bindComment, which click handlers read at tap time.
     */
    private var comment: CommentVo? = null

    /**
     * Builds one cropped, clickable image view and starts loading the resource's thumbnail at the
     * given pixel size, which callers also use for its layout params.
     */
    private fun createImageView(
        resource: CommentResourceVo,
        size: Size,
    ): ShapeableImageView {
        val imageView = ShapeableImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // The lambda captures this resource, so each view reports its own image when tapped.
            setOnClickListener { onImageClick(this@MomentCommentImageLayout, resource, it) }
        }
        IMImageLoader.displayImageUrlWithSize(imageView, resource.thumbnail, size)
        return imageView
    }

    /**
     * Mutates the shared CommentVo so that the listener can tell which of the comment's images was
     * tapped from selectImageUrl.
     */
    private fun onImageClick(activity: MomentCommentImageLayout,vo: CommentResourceVo,view: View) {
        if (activity.comment !== null) {
            activity.comment!!.selectImageUrl = vo.thumbnail
            activity.imageClickListener?.previewCommentMedia(activity.comment!!,view)
        }
    }

    /**
     * Rebuilds all image views for the comment; sizes are integer pixel values derived from
     * contentWidth against a 375-unit reference width.
     */
    fun bindComment(vo: CommentVo,) {
        comment = vo

        val root = binding.rootLayout
        // Clearing runs before the early returns, so rebinding a comment without images leaves no
        // images from the previous bind.
        root.removeAllViews()
        if (comment == null) {
            return
        }
        // A null resourceList counts as zero images.
        val picCount = comment!!.resourceList?.size ?: 0
        if (picCount == 0) {
            return
        }

        if (picCount == 1) {//单图
            val resources = comment!!.resourceList
            val single = resources?.firstOrNull()
            single?.let { resourceVo ->
                val mContentWidth = contentWidth * 270 / 375
                val mContentHalfWidth = contentWidth * 210 / 375

                // With contentWidth 1000 px, a tall image gets height 1000*270/375 = 720 and width
                // (720*0.75).toInt() = 540, while a wide or square one gets height 560 and width
                // (560*1.33).toInt() = 744.
                val imageHeight = mContentWidth//高图高度
                val imageWidth = (imageHeight * 0.75).toInt()//高图宽度

                val imageHalfHeight = mContentHalfWidth//宽图高度
                val imageHalfWidth = (imageHalfHeight * 1.33).toInt()//宽图宽度

                //layout
                //如果是高图，则使用高图尺寸，使用缩放CENTER_CROP，突出显示中间部分
                val imageSize =
                    if(resourceVo.height > resourceVo.width) {Size(imageWidth, imageHeight)} else Size(imageHalfWidth,imageHalfHeight)
                // Only height strictly greater than width counts as tall, so square images take
                // the wide size; the same size is used for loading and for the params below.
                val imageView = createImageView(resourceVo,imageSize)
                val params = LayoutParams(
                    if(resourceVo.height > resourceVo.width) imageWidth  else imageHalfWidth ,
                    if(resourceVo.height > resourceVo.width) imageHeight else imageHalfHeight
                )
                params.topMargin = 0
                params.leftMargin = 0
                // The single image rounds all four corners by 10dp.
                imageView.setShapeAppearanceModel(ShapeAppearanceModel().withCornerSize(AppUtils.dp2px(10f).toFloat()))

                root.addView(imageView, params)
                //livephoto icon
                if (resourceVo.contentType == ContentType.LivePhoto.value) {
                    val livePhotoImage = AppCompatImageView(context)
                    livePhotoImage.setImageResource(R.drawable.ic_photo_moment_live)
                    val livSize = AppUtils.dp2px(20f)
                    val livePhotoParams = LayoutParams(livSize, livSize)
                    livePhotoParams.leftMargin = livSize / 4
                    // Places the badge at the image's bottom-left, inset by a quarter of its size;
                    // with livSize 60 and height 720, leftMargin is 15 and topMargin is 720 - (15
                    // + 60) = 645.
                    livePhotoParams.topMargin =
                        (if(resourceVo.height > resourceVo.width) imageHeight else  imageHalfHeight) - (livePhotoParams.leftMargin + livSize)
                    root.addView(livePhotoImage, livePhotoParams)
                }
            }
            // Returning here keeps the single image out of the grid branches.
            return
        }

        // Two columns of square cells; with two images there is one row, and with four there are
        // two.
        if (picCount == 2 || picCount == 4) {//2，4图
            val rlMargin = AppUtils.dp2px(6f) //图片之间的外边距
            val width = contentWidth * 168 / 375
            // With contentWidth 1000 and a 18 px gap, 1000*168/375 = 448 is below (1000-18)/2 =
            // 491, so cells are 448 px; the cap only applies on narrower widths.
            val imageWidth = width.coerceAtMost((contentWidth - rlMargin) / 2) //图片最大限制宽度168
            val rLen = imageWidth
            val rHeight = rLen
            //计算总行数
            val rv = if (picCount % 2 == 0)  0 else 1
            // Gives 1 row for two images and 2 rows for four.
            val rows = picCount / 2 + rv
            var cl_left = 0 //记录图片左边距
            var cl_right = 0 //记录当前第几个
            var top = 0 //记录当前top
            var currentRow = 0 //当前行

            //每行两张图
            val resources = comment!!.resourceList
            resources?.let { resourceList ->
                for (i in  0 until picCount) {
                    // Starts a new row when the next cell would overflow contentWidth or when two
                    // cells are already in this row (&& binds tighter than ||).
                    if (cl_left + rLen > contentWidth || cl_right > 0 && cl_right % 2 == 0) {//换行了
                        cl_right = 0
                        top += rHeight + rlMargin
                        cl_left = 0
                        currentRow++
                    }
                    val layerBuilder = ShapeAppearanceModel.Builder()
                    //增加10dp的圆角处理
                    val topPercent = AppUtils.dp2px(10f).toFloat()
                    // Only the grid's outer corners are rounded; with a single row, the first cell
                    // gets both left corners and the second gets both right corners.
                    if (currentRow == 0 && cl_right == 0) { //左上
                        layerBuilder.setTopLeftCornerSize(topPercent)
                    }
                    if (currentRow == 0 && cl_right == 1) {//右上
                        layerBuilder.setTopRightCornerSize(topPercent)
                    }
                    if (currentRow == rows - 1 && cl_right == 0) {//左下
                        layerBuilder.setBottomLeftCornerSize(topPercent)
                    }
                    if (currentRow == rows - 1 && cl_right == 1) {//右下
                        layerBuilder.setBottomRightCornerSize(topPercent)
                    }

                    // Indexing up to picCount is within bounds because picCount was taken from
                    // this same list's size.
                    val resourceVo =resourceList[i]
                    val imageView = createImageView(resourceVo, Size(rLen, rHeight)).apply { setShapeAppearanceModel(layerBuilder.build()) }
                    //layout
                    val params = LayoutParams(rLen, rHeight).apply {
                        leftMargin = cl_left
                        topMargin = top
                    }
                    root.addView(imageView, params)
                    //livephoto icon
                    if (resourceVo.contentType == ContentType.LivePhoto.value) {
                        val livePhotoImage = AppCompatImageView(context)
                        livePhotoImage.setImageResource(R.drawable.ic_photo_moment_live)


                        val livSize = AppUtils.dp2px(16f)
                        val livePhotoParams = LayoutParams(livSize, livSize).apply {
                            //左下角
                            leftMargin = cl_left + livSize / 4
                            // Keeps the badge a quarter of its size in from the cell's left and
                            // bottom edges.
                            topMargin = top + rHeight - (livSize + livSize / 4)
                        }
                        root.addView(livePhotoImage, livePhotoParams)
                    }
                    // Moves the next cell one cell width plus the gap to the right.
                    cl_left = imageWidth + rlMargin + cl_left
                    cl_right++
                }
            }
        } else if (picCount > 2) {//3,5,6,7,8,9图

            // Three columns of square cells separated by a 6dp gap, used for three images or for
            // five or more.
            val mMaxWidth = AppUtils.dp2px(6f) //图片之间的外边距
            val width = contentWidth * 112 / 375
            // With contentWidth 1000 and an 18 px gap, 1000*112/375 = 298 is below (1000-36)/3 =
            // 321, so cells are 298 px.
            val imageWidth = width.coerceAtMost((contentWidth - mMaxWidth * 2) / 3)//图片宽度
            val mRHeight = imageWidth
            //计算总行数
            val rv = if (picCount % 3 == 0) 0 else 1
            // Rounds up, so five images give 2 rows and six also give 2 rows.
            var rows = picCount / 3 + rv

            var cl_left = 0//记录图片左边距
            var cl_right = 0//记录当前第几个
            var top = 0//记录当前top
            var currentRow = 0//当前行

            val resources = comment!!.resourceList
            resources?.let { resourceList ->
                for (i in  0 until picCount){
                    // Wraps after every third cell or whenever the next cell would run past
                    // contentWidth.
                    if (cl_left + imageWidth > contentWidth || cl_right > 0 && cl_right % 3 == 0) {//换行了
                        cl_left = 0
                        cl_right = 0
                        top += imageWidth + mMaxWidth
                        currentRow++
                    }
                    val builder = ShapeAppearanceModel.Builder()
                    val topPercent = AppUtils.dp2px(10f).toFloat()
                    if (currentRow == 0 && cl_right == 0) { //左上
                        builder.setTopLeftCornerSize(topPercent)
                    }
                    if (currentRow == 0 && cl_right == 2) { //右上
                        builder.setTopRightCornerSize(topPercent)
                    }

                    if (currentRow == rows - 1 && cl_right == 0) {//左下
                        builder.setBottomLeftCornerSize(topPercent)
                    }
                    if (currentRow == rows - 1 && cl_right == 2) {  //右下
                        builder.setBottomRightCornerSize(topPercent)
                    }
                    // Rounds the last image's bottom-right corner even when the last row is not
                    // full; with five images, index 4 (row 1, column 1) gets it, while index 3
                    // gets the bottom-left corner.
                    if (currentRow * 3 + cl_right == picCount - 1) {//最后一条,右下
                        builder.setBottomRightCornerSize(topPercent)
                    }

                    val resourceVo = resourceList[i]
                    val imageView = createImageView(resourceVo, Size(imageWidth,mRHeight)).apply { setShapeAppearanceModel(builder.build()
                        ) }//圆角

                    val params = LayoutParams(imageWidth, mRHeight).apply {
                        leftMargin = cl_left
                        topMargin = top
                    }
                    root.addView(imageView, params)

                    //livephoto icon
                    if (resourceVo.contentType == ContentType.LivePhoto.value) {
                        val livePhotoImage = AppCompatImageView(context)
                        livePhotoImage.setImageResource(R.drawable.ic_photo_moment_live)

                        val livSize = AppUtils.dp2px(12f)
                        val livePhotoParams = LayoutParams(livSize, livSize).apply {
                            //左下角
                            leftMargin = cl_left + livSize / 4
                            // The badge is 12dp here, smaller than in the single and two-column
                            // layouts, and sits at the cell's bottom-left.
                            topMargin = top + mRHeight - (livSize + livSize / 4)
                        }
                        root.addView(livePhotoImage, livePhotoParams)
                    }
                    // Advances the running left offset by one cell width plus the gap.
                    cl_left += imageWidth + mMaxWidth
                    cl_right++
                }
            }

        }
    }
}
