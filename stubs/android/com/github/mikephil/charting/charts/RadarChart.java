// Stand-in for MPAndroidChart's RadarChart (com.github.mikephil.charting.charts), which the registry here doesn't
// serve: draws one spoke per entry, a web between them, and each data set as a filled polygon whose corners sit
// at the entries' values (the largest value reaches the spoke's end), with the labels at the spokes' ends.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;

/**
 * Draws one spoke per entry, five rings, and each data set as a polygon scaled so the largest
 * entry value reaches the spoke's end, with labels at the spoke ends; unlike MPAndroidChart, this
 * stub draws no legend or description, and it does not rotate.
 */
public class RadarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RadarData data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    /**
     * Stored but never read, as is rotationEnabled: this stub does not react to touch, where
     * MPAndroidChart rotates the chart on drag.
     */
    private boolean touchEnabled = true;
    private final YAxis yAxis = new YAxis();
    private boolean rotationEnabled = true;
    private int webColor = 0xFF999999;
    private int webColorInner = 0xFF999999;
    private float webLineWidth = 1f;
    private float webLineWidthInner = 1f;
    private int webAlpha = 150;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(RadarData data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** Colour of the spokes. */
    public void setWebColor(int color) {
        webColor = color;
    }

    /** Colour of the rings. */
    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public void setWebAlpha(int alpha) {
        webAlpha = alpha;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        int count = 0;
        // Values are scaled against the largest entry of all sets, not against the y-axis range as
        // in MPAndroidChart, so the y-axis settings change nothing here.
        float max = 0f;
        for (RadarDataSet set : data.getDataSets()) {
            count = Math.max(count, set.getEntries().size());
            for (RadarEntry entry : set.getEntries()) {
                max = Math.max(max, entry.getY());
            }
        }
        if (count < 3) {
            return;
        }
        float textSize = 11 * getResources().getDisplayMetrics().scaledDensity;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - textSize * 2;
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(webColorInner);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(webLineWidthInner * density);
        for (int ring = 1; ring <= 5; ring++) {
            canvas.drawPath(polygon(cx, cy, radius * ring / 5f, count, null, 0f), paint);
        }
        paint.setColor(webColor);
        paint.setAlpha(webAlpha);
        paint.setStrokeWidth(webLineWidth * density);
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, cx + (float) Math.sin(angle(i, count)) * radius,
                    cy - (float) Math.cos(angle(i, count)) * radius, paint);
        }
        for (RadarDataSet set : data.getDataSets()) {
            Path path = polygon(cx, cy, radius, count, set, max);
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
        }
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float r = radius + textSize;
            canvas.drawText(xAxis.getLabel(i), cx + (float) Math.sin(angle(i, count)) * r,
                    cy - (float) Math.cos(angle(i, count)) * r + textSize / 3, paint);
        }
    }

    private static double angle(int index, int count) {
        return 2 * Math.PI * index / count;
    }

    /** The web ring of the given radius, or (with a data set) the polygon of its values. */
    private static Path polygon(float cx, float cy, float radius, int count, RadarDataSet set, float max) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float r = radius;
            if (set != null) {
                float value = i < set.getEntries().size() ? set.getEntries().get(i).getY() : 0f;
                r = max > 0 ? radius * value / max : 0f;
            }
            float x = cx + (float) Math.sin(angle(i, count)) * r;
            float y = cy - (float) Math.cos(angle(i, count)) * r;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
