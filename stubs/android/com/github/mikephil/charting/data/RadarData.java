// Stand-in for MPAndroidChart's RadarData (com.github.mikephil.charting.data), which the registry here doesn't serve.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class RadarData {
    private final List<RadarDataSet> dataSets;

    public RadarData(RadarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<RadarDataSet> getDataSets() {
        return dataSets;
    }
}
