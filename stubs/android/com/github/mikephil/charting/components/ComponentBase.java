// Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting.components), which the registry here
// doesn't serve: a part of a chart (axis, legend, description) that can be switched off, with its text colour.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = 0xFF000000;
    private float yOffset = 5f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Distance (dp) of the component's labels from the chart. */
    public void setYOffset(float offset) {
        yOffset = offset;
    }
}
