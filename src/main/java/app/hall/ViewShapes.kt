package app.hall

import android.view.View
import com.zenravan.im.android.core.base.extension.setShape as applyShape

/** The view-shape helper called with the view first (as MineFragment calls it). */
internal fun setShape(view: View, color: Int, radii: FloatArray, inPx: Boolean) {
    view.applyShape(color, radii, inPx)
}
