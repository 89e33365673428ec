/*
 * Static helpers: a theme color with alpha applied, and integer scaling.
 */
package app.auction;

import app.AppSession;

import com.zenravan.im.android.ui.utils.ColorUtilsKt;

public final class AuctionUtils {
    public static int withAlphaColor(float alpha, int level) {
        return ColorUtilsKt.withAlpha(AppSession.getTheme().color(level), alpha);
    }

    /**
     * Integer math: (5,3,2,1) gives 15/2, truncated to 7, plus 1 for 8; an i3 of zero throws
     * ArithmeticException.
     */
    public static int scaleValue(int i, int i2, int i3, int i4) {
        return ((i * i2) / i3) + i4;
    }
}
