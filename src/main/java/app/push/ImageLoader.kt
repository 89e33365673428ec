package app.push

import android.widget.ImageView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * Puts app drawables into image views and gives image views their corner shape.
 */
object ImageLoader {
    /** Shows the drawable resource in the image view. */
    @JvmStatic
    fun load(resId: Int, view: ImageView) {
        view.setImageResource(resId)
    }

    /** Gives the view the builder's shape with every corner of cornerSize px (half the size makes a circle). */
    @JvmStatic
    fun applyShape(shape: ShapeAppearanceModel.Builder, cornerSize: Int, view: ShapeableImageView) {
        view.shapeAppearanceModel = shape.setAllCornerSizes(cornerSize.toFloat()).build()
    }
}
