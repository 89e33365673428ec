// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components), which the registry here
// doesn't serve; the simple charts here draw no description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
