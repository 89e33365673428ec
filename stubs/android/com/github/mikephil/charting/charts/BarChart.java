// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting.charts), which the registry here doesn't
// serve: draws each entry as a bar, its height in proportion to the largest value, with its label beneath.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws just the bars and the x-axis labels; the description, legend, both y axes and the touch,
 * zoom, grid-background and bar-shadow flags are stored but never used, whereas the library draws
 * and honours them.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private boolean touchEnabled = true;
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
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

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /** Bars fill their slots exactly (the slot's width times the data's bar width). */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        float textSize = 11 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float max = 0f;
        int count = 0;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                max = Math.max(max, entry.getY());
                count = Math.max(count, Math.round(entry.getX()) + 1);
            }
        }
        if (count == 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float slot = (getWidth() - left - getPaddingRight()) / count;
        float bottom = getHeight() - getPaddingBottom() - textSize * 1.5f;
        for (BarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            for (BarEntry entry : set.getEntries()) {
                float x = left + slot * entry.getX();
                float height = max > 0 ? (bottom - top) * entry.getY() / max : 0f;
                // Without fitBars each bar takes 0.6 of its slot and ignores the data's bar width,
                // which the library uses in both cases.
                float half = slot * (fitBars ? data.getBarWidth() : 0.6f) / 2f;
                canvas.drawRect(x + slot / 2f - half, bottom - height, x + slot / 2f + half, bottom, paint);
            }
        }
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled()) {
            return;
        }
        paint.setColor(xAxis.getTextColor());
        for (int i = 0; i < count; i++) {
            // Labels go beneath the bars, while the library's x axis puts them on top by default.
            canvas.drawText(xAxis.getLabel(i), left + slot * (i + 0.5f), bottom + textSize * 1.2f, paint);
        }
    }
}
