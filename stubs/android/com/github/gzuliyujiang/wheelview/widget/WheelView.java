// Stand-in for AndroidPicker's WheelView (com.github.gzuliyujiang.wheelview.widget), which the registry here doesn't
// serve: a scrolling wheel of numbers.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.os.Build;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {
    public WheelView(Context context) {
        super(context);
        setWrapSelectorWheel(false);
    }

    @Override
    public void setTextColor(int color) {
        if (Build.VERSION.SDK_INT >= 29) {
            super.setTextColor(color);
        }
    }

    /** The colour of the chosen number; the wheel draws every number in one colour, so it takes this one. */
    public void setSelectedTextColor(int color) {
        setTextColor(color);
    }
}
