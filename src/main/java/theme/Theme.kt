package theme

import android.graphics.drawable.Drawable

/**
 * The colours and icons of one app theme (light or dark). AppSession.theme holds the one in use.
 */
interface Theme {
    /** "light" or "dark", as passed to web pages. */
    val themeName: String

    /** Red of warnings and destructive actions. */
    val dangerColor: Int

    /** The accent colour of buttons, switches and selected items. */
    fun tintColor(): Int

    /** Text colours from the strongest (1) to the faintest (4); 5 to 7 are whites for text over images. */
    fun textColor(level: Int): Int

    /** Page (1), panel (2) and card (3) backgrounds. */
    fun backgroundColor(level: Int): Int

    /** Filled shapes such as input boxes (1) and chips (2). */
    fun fillColor(level: Int): Int

    /** The theme palette, 0 to 7: dividers, tags, secondary texts and surfaces. */
    fun color(level: Int): Int

    /** An app drawable tinted with this theme's strongest text colour; null for an unknown id. */
    fun drawable(resId: Int): Drawable?
}
