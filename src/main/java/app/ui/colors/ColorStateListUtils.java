/*
 * Ripple color helpers. One turns a raw ColorStateList into a three-state ripple list with boosted
 * alpha. The other replaces null with a transparent list and, on API 27 and below, logs a warning
 * for one transparent-default case. The state arrays are built once in static fields and reused by
 * every call.
 */
package app.ui.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.StateSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.core.graphics.ColorUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ColorStateListUtils {
    public static final int ALPHA_ZERO = 0;
    // Raw values of android.R.attr.state_enabled (16842910), state_focused (16842908),
    // state_selected (16842913) and state_pressed (16842919).
    private static final int[] ENABLED_PRESSED_STATES;
    private static final int[] FOCUSED_STATE;
    private static final int[] PRESSED_STATE = new int[]{16842919};
    private static final int[] SELECTED_PRESSED_STATES;
    private static final int[] SELECTED_STATE;
    /**
     * Package-visible log tag, marked so tests can refer to it.
     */
    @VisibleForTesting
    static final String TAG = ColorStateListUtils.class.getSimpleName();

    static {
        int i = 16842910;
        FOCUSED_STATE = new int[]{16842908};
        SELECTED_PRESSED_STATES = new int[]{16842913, 16842919};
        SELECTED_STATE = new int[]{16842913};
        ENABLED_PRESSED_STATES = new int[]{i, 16842919};
    }

    private ColorStateListUtils() {
    }

    // Builds a selected / focused / default list whose colors have doubled alpha.
    @NonNull
    public static ColorStateList createRippleColorStateList(@Nullable ColorStateList rawRippleColor) {
        // ColorStateList uses the first spec that matches, so a view that is both selected and
        // focused gets the selected color. The selected entry samples the raw list with selected
        // and pressed together. The final entry samples it as pressed and covers the remaining
        // states.
        return new ColorStateList(new int[][]{SELECTED_STATE, FOCUSED_STATE, StateSet.NOTHING}, new int[]{getStateColorWithAlpha(rawRippleColor, SELECTED_PRESSED_STATES), getStateColorWithAlpha(rawRippleColor, FOCUSED_STATE), getStateColorWithAlpha(rawRippleColor, PRESSED_STATE)});
    }

    @ColorInt
    private static int getStateColorWithAlpha(@Nullable ColorStateList rawRippleColor, int[] state) {
        // A null list yields color 0, which is fully transparent, so every state of the result is
        // transparent too.
        int stateColor = rawRippleColor != null ? rawRippleColor.getColorForState(state, rawRippleColor.getDefaultColor()) : 0;
        // Doubling is capped at 255. For example, alpha 64 becomes 128, while alpha 200 would
        // become 400 and is clamped to 255. The RGB channels are kept.
        return ColorUtils.setAlphaComponent(stateColor, Math.min(Color.alpha(stateColor) * 2, 255));
    }

    @NonNull
    public static ColorStateList ensureNonTransparentColor(@Nullable ColorStateList rippleColor) {
        // Null becomes a list that is transparent in every state, so callers never receive null.
        if (rippleColor == null) {
            return ColorStateList.valueOf(0);
        }
        // Warns only on API 27 and below, and only when the default color is fully transparent
        // while the enabled and pressed color is not. The list is returned unchanged whether or
        // not the warning is logged.
        if (Build.VERSION.SDK_INT <= 27 && Color.alpha(rippleColor.getDefaultColor()) == 0 && Color.alpha(rippleColor.getColorForState(ENABLED_PRESSED_STATES, 0)) != 0) {
            Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
        }
        return rippleColor;
    }
}
