package helper

import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel

/** Shape helpers for material image views. */
object ShapeHelper {
    /** Gives the view's outline all four corners of the radius [cornerSize] (px), built with [builder]. */
    @JvmStatic
    fun applyCornerSize(builder: ShapeAppearanceModel.Builder, cornerSize: Int, view: ShapeableImageView) {
        view.shapeAppearanceModel = builder.setAllCornerSizes(cornerSize.toFloat()).build()
    }
}
