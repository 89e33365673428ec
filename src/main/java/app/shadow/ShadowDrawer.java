/*
 * Paints soft black shadows for rounded corners and straight edges by filling arcs and rectangles
 * with gradients that fade between a darker start color and transparent. drawCorner uses a radial
 * gradient centred on the corner bounds, and drawEdge uses a vertical linear one. Both apply the
 * optional matrix between save and restore, so the canvas state is the same after each call. The
 * color and position arrays are static, so every instance shares them, and each call rewrites
 * them.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

/**
 * Draw material like shadow on canvas.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ShadowDrawer {

    // Gradients are ordered from inside to outside
    private static final int[] linearColors = new int[3];
    /**
     * Stops for the edge gradient: the end, mid and start colors sit at the top, the middle and
     * the bottom.
     */
    private static final float[] linearPositions = new float[] {0f, .5f, 1f};
    private static final int[] radialColors = new int[4];
    /**
     * drawCorner overwrites entries 1 and 2 for each corner. Because the first two stops share a
     * position, the transparent center ends sharply where the shadow band begins.
     */
    private static final float[] radialPositions = new float[] {0f, 0f, .5f, 1f};

    private final Paint cornerPaint;
    private final Paint edgePaint;
    private final Path shadowPath = new Path();
    private final Paint clipPaint = new Paint();
    @NonNull
    private final Paint ambientPaint;

    /**
     * Alpha values of 68, 20 and 0 on black give the dark, faint and clear shadow bands.
     */
    private int startColor = ColorUtils.setAlphaComponent(Color.BLACK, 68);
    private int midColor = ColorUtils.setAlphaComponent(Color.BLACK, 20);
    private int endColor = ColorUtils.setAlphaComponent(Color.BLACK, 0);

    public ShadowDrawer() {

        ambientPaint = new Paint();
        ambientPaint.setColor(startColor);

        clipPaint.setColor(Color.TRANSPARENT);

        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);

        edgePaint = new Paint(cornerPaint);
    }

    public void drawCorner(@NonNull Canvas canvas, @Nullable Matrix matrix, @NonNull RectF bounds, int shadowRadius, float startAngle, float sweepAngle) {

        // A negative sweep marks an inner corner. The gradient colors are reversed so that it
        // darkens toward the rim, and the bounds are not enlarged.
        final boolean drawInsideBounds = sweepAngle < 0;
        final int[] gradientColors = ShadowDrawer.radialColors;
        final Path shadowPath = this.shadowPath;

        if (drawInsideBounds) {
            gradientColors[0] = Color.TRANSPARENT;
            gradientColors[1] = endColor;
            gradientColors[2] = midColor;
            gradientColors[3] = startColor;
        }
        else {
            shadowPath.rewind();
            shadowPath.moveTo(bounds.centerX(), bounds.centerY());
            shadowPath.arcTo(bounds, startAngle, sweepAngle);
            shadowPath.close();
            // Grows the bounds by the shadow radius on each side, which changes the caller's
            // RectF. The gradient then reaches past the arc, while shadowPath still traces the
            // original corner.
            bounds.inset(-shadowRadius, -shadowRadius);
            gradientColors[0] = Color.TRANSPARENT;
            gradientColors[1] = startColor;
            gradientColors[2] = midColor;
            gradientColors[3] = endColor;
        }

        float radiusWidth = bounds.width() / 2;
        if (radiusWidth <= 0F) {
            return;
        }

        // Example: bounds 40 wide give a radius of 20. A shadowRadius of 5 puts the step from
        // transparent to the first color at 0.75 and the mid color at 0.875, so the shadow fills
        // the outer quarter of the radius.
        float inset = 1f - (shadowRadius / radiusWidth);
        radialPositions[1] = inset;
        radialPositions[2] = ((1f - inset) / 2f) + inset;

        RadialGradient r = new RadialGradient(bounds.centerX(), bounds.centerY(), radiusWidth, gradientColors, radialPositions, Shader.TileMode.CLAMP);
        Paint cornerPaint = this.cornerPaint;
        cornerPaint.setShader(r);

        canvas.save();
        canvas.concat(matrix);
        // The gradient is laid out as a circle across the width, and the y axis is scaled by
        // height over width so that bounds which are not square get an elliptical shadow.
        canvas.scale(1.0F, bounds.height() / bounds.width());
        if (!drawInsideBounds) {
            // For outer corners the original arc is cut out of the clip, so only the band outside
            // the corner receives shadow.
            canvas.clipPath(shadowPath, Region.Op.DIFFERENCE);
            canvas.drawPath(shadowPath, clipPaint);
        }
        canvas.drawArc(bounds, startAngle, sweepAngle, true, cornerPaint);
        canvas.restore();
    }

    public void drawEdge(@NonNull Canvas canvas, @Nullable Matrix matrix, @NonNull RectF bounds, int shadowRadius) {

        // Moves the top edge up by shadowRadius and leaves the bottom where it was. The rect then
        // covers the shadow band above the original top as well as the original area.
        bounds.bottom += shadowRadius;
        bounds.offset(0, -shadowRadius);

        int[] linearColors = ShadowDrawer.linearColors;
        linearColors[0] = endColor;
        linearColors[1] = midColor;
        linearColors[2] = startColor;

        // The gradient runs from transparent at the top to the start color at the bottom, so the
        // shadow is darkest next to the original edge.
        LinearGradient shader = new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, linearColors, linearPositions, Shader.TileMode.CLAMP);
        Paint edgePaint = this.edgePaint;
        edgePaint.setShader(shader);

        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(bounds, edgePaint);
        canvas.restore();
    }

    /**
     * Returns the drawer's own Paint, so any change a caller makes to it affects this drawer.
     */
    @NonNull
    public Paint getAmbientPaint() {
        return ambientPaint;
    }
}
