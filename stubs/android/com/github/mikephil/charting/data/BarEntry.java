// Stand-in for MPAndroidChart's BarEntry (com.github.mikephil.charting.data), which the registry here doesn't serve.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
