package com.veldevio.sirius.ui.component.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

/**
 * The app bar of a profile page: its background is a cover picture (once loaded) under a tint
 * gradient, so the header stays readable whatever the picture.
 */
class BgAppBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppBarLayout(context, attrs) {

    private var gradient: Drawable? = null
    private var cover: Drawable? = null

    fun setGradientDrawable(drawable: Drawable?) {
        gradient = drawable
        updateBackground()
    }

    fun setCoverDrawable(drawable: Drawable?) {
        cover = drawable
        updateBackground()
    }

    fun addOffsetListener(listener: OnOffsetChangedListener) {
        addOnOffsetChangedListener(listener)
    }

    private fun updateBackground() {
        val layers = listOfNotNull(cover, gradient)
        background = if (layers.isEmpty()) null else LayerDrawable(layers.toTypedArray())
    }
}
