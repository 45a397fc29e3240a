// Stand-in for Android-PickerView 4.1.x view.TimePickerView: year / month / day wheels limited to the range date.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * This stub has only year, month and day wheels and reads no type flags, unlike the library's
 * TimePickerView, which can also show hour, minute and second wheels chosen by its type option.
 */
public class TimePickerView extends BasePickerView {

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final Calendar start;
    private final Calendar end;
    /** The date the wheels show. */
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        // With no start or end date, the range here runs a hundred years either side of today,
        // while the library defaults to the years 1900 and 2100.
        start = dayOnly(options.startDate != null ? options.startDate : yearsFromNow(-100));
        end = dayOnly(options.endDate != null ? options.endDate : yearsFromNow(100));
        yearWheel = newWheel();
        monthWheel = newWheel();
        dayWheel = newWheel();
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> onWheelChanged();
        yearWheel.setOnValueChangedListener(listener);
        monthWheel.setOnValueChangedListener(listener);
        dayWheel.setOnValueChangedListener(listener);
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private static Calendar yearsFromNow(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, years);
        return c;
    }

    private static Calendar dayOnly(Calendar source) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DAY_OF_MONTH));
        return c;
    }

    /** Selects the given date (clamped into the range). */
    public void setDate(Calendar date) {
        Calendar c = dayOnly(date != null ? date : Calendar.getInstance());
        if (c.before(start)) {
            c = (Calendar) start.clone();
        } else if (c.after(end)) {
            c = (Calendar) end.clone();
        }
        current.setTimeInMillis(c.getTimeInMillis());
        refreshWheels();
    }

    private void onWheelChanged() {
        int year = start.get(Calendar.YEAR) + yearWheel.getValue();
        int month = firstMonth(year) + monthWheel.getValue();
        int day = firstDay(year, month) + dayWheel.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        day = Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.DAY_OF_MONTH, day);
        setDate(c);
    }

    private int firstMonth(int year) {
        return year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) : 0;
    }

    private int lastMonth(int year) {
        return year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) : 11;
    }

    private int firstDay(int year, int month) {
        return year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) ? start.get(Calendar.DAY_OF_MONTH) : 1;
    }

    private int lastDay(int year, int month) {
        if (year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH)) {
            return end.get(Calendar.DAY_OF_MONTH);
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void refreshWheels() {
        int year = current.get(Calendar.YEAR);
        int month = current.get(Calendar.MONTH);
        int day = current.get(Calendar.DAY_OF_MONTH);
        int firstYear = start.get(Calendar.YEAR);
        fillWheel(yearWheel, labels(firstYear, end.get(Calendar.YEAR), ""), year - firstYear);
        int firstMonth = firstMonth(year);
        fillWheel(monthWheel, labels(firstMonth + 1, lastMonth(year) + 1, ""), month - firstMonth);
        int firstDay = firstDay(year, month);
        fillWheel(dayWheel, labels(firstDay, lastDay(year, month), ""), day - firstDay);
    }

    private static String[] labels(int from, int to, String suffix) {
        String[] out = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < out.length; i++) {
            out[i] = (from + i) + suffix;
        }
        return out;
    }

    @Override
    protected void onSubmit(View submitButton) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), submitButton);
        }
    }
}
