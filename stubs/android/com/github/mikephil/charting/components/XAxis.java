// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting.components), which the registry here doesn't
// serve: how the labels along the bars (or around the radar) are written.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class XAxis extends AxisBase {
    /** Where the labels go; the bar chart draws them below the bars either way. */
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    private IndexAxisValueFormatter valueFormatter;
    private XAxisPosition position = XAxisPosition.TOP;
    private boolean avoidFirstLastClipping;

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public String getLabel(float value) {
        return valueFormatter == null ? String.valueOf(Math.round(value)) : valueFormatter.getFormattedValue(value);
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }
}
