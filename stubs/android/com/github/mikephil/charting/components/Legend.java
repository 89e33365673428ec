// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components), which the registry here doesn't
// serve; the simple charts here draw no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
