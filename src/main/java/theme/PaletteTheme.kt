/*
 * Answers theme colour lookups from fixed tables given by a subclass. Text, background and fill
 * levels start at 1, palette levels start at 0, and drawables are tinted with the first text
 * colour.
 */
package theme

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * A theme given by fixed colour tables: texts, backgrounds and fills are indexed from 1, the
 * palette from 0.
 */
abstract class PaletteTheme(
    private val context: Context,
    override val themeName: String,
    private val tint: Int,
    private val texts: IntArray,
    private val backgrounds: IntArray,
    private val fills: IntArray,
    private val palette: IntArray,
    override val dangerColor: Int,
) : Theme {
    override fun tintColor(): Int = tint

    /**
     * Levels are one-based, so textColor(1) reads texts[0]. Level 0 or a level above the table
     * size throws IndexOutOfBoundsException; backgroundColor and fillColor work the same way.
     */
    override fun textColor(level: Int): Int = texts[level - 1]

    override fun backgroundColor(level: Int): Int = backgrounds[level - 1]

    override fun fillColor(level: Int): Int = fills[level - 1]

    /**
     * The palette is zero-based, so color(0) is its first entry, unlike the other lookups.
     */
    override fun color(level: Int): Int = palette[level]

    override fun drawable(resId: Int): Drawable? {
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource. The result is null when the resource yields no drawable.
        val drawable = ContextCompat.getDrawable(context, resId)?.mutate() ?: return null
        drawable.setTint(texts[0])
        return drawable
    }
}
