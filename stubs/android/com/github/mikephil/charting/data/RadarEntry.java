// Stand-in for MPAndroidChart's RadarEntry (com.github.mikephil.charting.data), which the registry here doesn't
// serve: a value on one spoke of the radar; its place in the list is its spoke.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {
    public RadarEntry(float value) {
        super(0f, value);
    }
}
