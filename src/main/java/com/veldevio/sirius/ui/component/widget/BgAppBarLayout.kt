package com.veldevio.sirius.ui.component.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

/**
 * An app bar whose background is a picture with a gradient laid over it; either may be set alone.
 */
class BgAppBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout(context, attrs) {

    private var gradient: Drawable? = null
    private var image: Drawable? = null

    fun setGradientBackground(drawable: Drawable?) {
        gradient = drawable
        updateBackground()
    }

    fun setBackgroundImage(drawable: Drawable?) {
        image = drawable
        updateBackground()
    }

    private fun updateBackground() {
        val layers = listOfNotNull(image, gradient)
        background = if (layers.isEmpty()) null else LayerDrawable(layers.toTypedArray())
    }
}
