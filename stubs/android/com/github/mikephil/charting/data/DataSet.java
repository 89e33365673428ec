// Stand-in for MPAndroidChart's DataSet (com.github.mikephil.charting.data), which the registry here doesn't serve:
// entries drawn in one colour. No legend is drawn, so the label is not shown.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> entries;
    private int color = 0xFF8CEAFF;
    private boolean drawValues = true;

    protected DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
    }

    public List<T> getEntries() {
        return entries;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /** Whether each entry's value is written at it; the simple charts here write none. */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
