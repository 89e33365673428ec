// Stand-in for MPAndroidChart's BarDataSet (com.github.mikephil.charting.data), which the registry here doesn't serve.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
