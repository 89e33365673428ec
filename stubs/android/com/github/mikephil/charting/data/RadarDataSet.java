// Stand-in for MPAndroidChart's RadarDataSet (com.github.mikephil.charting.data), which the registry here doesn't
// serve: its outline is drawn in its colour and its area in the fill colour.
package com.github.mikephil.charting.data;

import java.util.List;

public class RadarDataSet extends DataSet<RadarEntry> {
    private int fillColor = 0xFF8CEAFF;
    private boolean drawFilled;
    private boolean drawHighlightCircle;
    private int highlightCircleStrokeColor = 0xFFFFFFFF;

    public RadarDataSet(List<RadarEntry> entries, String label) {
        super(entries, label);
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    /** The area inside the data set's outline is filled. */
    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawHighlightCircleEnabled(boolean enabled) {
        drawHighlightCircle = enabled;
    }

    public void setHighlightCircleStrokeColor(int color) {
        highlightCircleStrokeColor = color;
    }
}
