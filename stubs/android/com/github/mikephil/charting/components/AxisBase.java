// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components), which the registry here doesn't
// serve: whether an axis draws its grid lines, its line and its labels, and how its labels are spaced.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private boolean granularityEnabled;
    private float granularity = 1f;
    private boolean centerAxisLabels;

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }


    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }


    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }
}
