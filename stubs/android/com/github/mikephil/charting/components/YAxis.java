// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components), which the registry here doesn't
// serve: the value axis; the simple charts here draw no value labels, so only its switches are kept.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
