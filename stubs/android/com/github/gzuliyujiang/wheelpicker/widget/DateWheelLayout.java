// Stand-in for AndroidPicker's DateWheelLayout (com.github.gzuliyujiang.wheelpicker.widget), which the registry here
// doesn't serve: year, month and day wheels kept within a range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Calendar;

/**
 * Year, month and day wheels are bare NumberPicker wheels with none of the library's unit labels
 * or text formatters.
 */
public class DateWheelLayout extends LinearLayout {
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private DateEntity start;
    private DateEntity end;

    public DateWheelLayout(Context context) {
        super(context);
        yearWheel = new WheelView(context);
        monthWheel = new WheelView(context);
        dayWheel = new WheelView(context);
        for (WheelView wheel : new WheelView[] {yearWheel, monthWheel, dayWheel}) {
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        Calendar now = Calendar.getInstance();
        Calendar first = Calendar.getInstance();
        first.set(now.get(Calendar.YEAR) - 100, Calendar.JANUARY, 1);
        setRange(DateEntity.target(first), DateEntity.target(now), DateEntity.target(now));
        yearWheel.setOnValueChangedListener((picker, oldValue, newValue) -> updateMonthsAndDays());
        monthWheel.setOnValueChangedListener((picker, oldValue, newValue) -> updateMonthsAndDays());
    }

    public WheelView getYearWheelView() {
        return yearWheel;
    }

    public WheelView getMonthWheelView() {
        return monthWheel;
    }

    public WheelView getDayWheelView() {
        return dayWheel;
    }

    /** Limits the wheels to start..end; a null defaultValue keeps the date shown (within the range). */
    public void setRange(DateEntity start, DateEntity end, DateEntity defaultValue) {
        this.start = start;
        this.end = end;
        yearWheel.setMinValue(start.getYear());
        yearWheel.setMaxValue(end.getYear());
        if (defaultValue != null) {
            setDefaultValue(defaultValue);
        } else {
            updateMonthsAndDays();
        }
    }

    public void setDefaultValue(DateEntity value) {
        yearWheel.setValue(value.getYear());
        updateMonthsAndDays();
        monthWheel.setValue(value.getMonth());
        updateMonthsAndDays();
        dayWheel.setValue(value.getDay());
    }

    private void updateMonthsAndDays() {
        int year = yearWheel.getValue();
        int firstMonth = year == start.getYear() ? start.getMonth() : 1;
        int lastMonth = year == end.getYear() ? end.getMonth() : 12;
        monthWheel.setMinValue(firstMonth);
        monthWheel.setMaxValue(lastMonth);
        int month = monthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int firstDay = year == start.getYear() && month == start.getMonth() ? start.getDay() : 1;
        int lastDay = year == end.getYear() && month == end.getMonth()
                ? end.getDay() : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setMinValue(firstDay);
        dayWheel.setMaxValue(lastDay);
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }
}
