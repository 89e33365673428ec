/*
 * Turns theme attributes into color ints and offers two plain color helpers. Lookups go through
 * AttributeResolver. When the TypedValue points at a resource, the color comes from
 * ContextCompat.getColor; otherwise its raw data is the color. resolveColor and resolveColorByName
 * use resolveOrThrow and pass a name along. resolveColorOrNull and resolveColorOr use the
 * non-throwing resolve.
 */
package app.ui.colors2;

import resources.AttributeResolver;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public final class ThemeColors {
    @ColorInt
    public static int resolveColor(@AttrRes int attrRes, @NonNull View view) {
        // The view's own context, so the view's theme decides the result.
        Context context = view.getContext();
        TypedValue typedValue = AttributeResolver.resolveOrThrow(
                view.getContext(),
                attrRes,
                view.getClass().getCanonicalName()
        );
        int resourceId = typedValue.resourceId;
        // A zero resourceId means the color is inline in data. A non-zero one means it comes from
        // a color resource and must be loaded.
        if (resourceId != 0) {
            return ContextCompat.getColor(context, resourceId);
        }
        return typedValue.data;
    }

    @ColorInt
    public static int resolveColorOr(@NonNull Context context, @AttrRes int attrRes, @ColorInt int i) {
        Integer resolveColorOrNull = resolveColorOrNull(context, attrRes);
        // Falls back to the given color only when the attribute is not found in the theme.
        return resolveColorOrNull != null ? resolveColorOrNull.intValue() : i;
    }

    @ColorInt
    public static int resolveColorByName(Context context, @AttrRes int attrRes, String componentName) {
        TypedValue typedValue = AttributeResolver.resolveOrThrow(context, attrRes, componentName);
        int resourceId = typedValue.resourceId;
        if (resourceId != 0) {
            return ContextCompat.getColor(context, resourceId);
        }
        return typedValue.data;
    }

    @ColorInt
    @Nullable
    public static Integer resolveColorOrNull(@NonNull Context context, @AttrRes int i) {
        TypedValue typedValue = AttributeResolver.resolve(context, i);
        if (typedValue == null) {
            return null;
        }
        int resourceId = typedValue.resourceId;
        if (resourceId != 0) {
            return ContextCompat.getColor(context, resourceId);
        }
        return typedValue.data;
    }

    public static boolean isLightColor(@ColorInt int i) {
        // A zero int, fully transparent black, is never light. Otherwise, luminance above 0.5
        // counts as light. For example, white (1.0) is light, while gray 0x808080 (about 0.216) is
        // not.
        return i != 0 && ColorUtils.calculateLuminance(i) > 0.5d;
    }

    @ColorInt
    public static int blendColor(@FloatRange(from = 0.0d, to = 1.0d) float f, @ColorInt int i, @ColorInt int i2) {
        // The alpha of i2 is scaled by f, and i2 is laid over i. For example, f = 0.5 with an
        // opaque i2 gives alpha round(127.5) = 128, about half i2 over i.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(i2, Math.round(Color.alpha(i2) * f)), i);
    }
}
