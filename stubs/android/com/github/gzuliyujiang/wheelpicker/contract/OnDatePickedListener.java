// Stand-in for AndroidPicker's OnDatePickedListener (com.github.gzuliyujiang.wheelpicker.contract), which the
// registry here doesn't serve: told the date chosen, month from 1 to 12.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
