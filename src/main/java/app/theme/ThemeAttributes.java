/*
 * Collects the app's custom theme attribute ids, covering colors, app bar themes and a periphery
 * theme, into one array so they can be read together.
 */
package app.theme;

import com.veldevio.sirius.R;

public final class ThemeAttributes {
    /**
     * In a styled-attribute lookup, each value's index equals its position here, so reordering or
     * inserting entries shifts those indices.
     */
    public static final int[] attributeIds = {
            R.attr.allColorBackground,
            R.attr.allColorOutLine,
            R.attr.allColorPrimary,
            R.attr.allColorPrimaryBlue,
            R.attr.allColorPrimaryDark,
            R.attr.allColorSecondary,
            R.attr.allColorSecondaryDark,
            R.attr.allColorSuccess,
            R.attr.allDefaultTheme,
            R.attr.allThemePrimary,
            R.attr.appbarTheme,
            R.attr.appbarThemeComment,
            R.attr.appbarThemeGroup,
            R.attr.appbarThemeGroupCamera,
            R.attr.appbarThemePrimary,
            R.attr.appbarThemeRoom,
            R.attr.appbarThemeSecondary,
            R.attr.remove_periphery_theme
    };
}
