/*
 * Wraps a platform DatePicker and TimePicker inflated from a layout. setDefaultDate and setMaxDate
 * push values into them. setDisplayed hides single wheels by looking up framework view ids by
 * name. getDate reads the wheels back into a Date, and the time picker's visibility decides
 * whether the time of day is included.
 */
package com.zalnero.singledateandtimepicker;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.zalnero.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Spinner wheels for a date and, when hours or minutes are displayed, a time of day.
 */
public class SingleDateAndTimePicker extends LinearLayout {
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.single_day_picker, this, true);
        datePicker = findViewById(R.id.dtSelector);
        timePicker = findViewById(R.id.hoursPicker);
    }

    public void setDefaultDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar months are zero-based, which is also what DatePicker.updateDate takes.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
    }

    public void setMaxDate(Date date) {
        datePicker.setMaxDate(date.getTime());
    }

    /** Hides the wheels that are not displayed; the time wheels show only with hours or minutes. */
    public void setDisplayed(boolean years, boolean month, boolean days, boolean hours, boolean minutes) {
        showWheel("year", years);
        showWheel("month", month);
        showWheel("day", days);
        timePicker.setVisibility(hours || minutes ? VISIBLE : GONE);
        showWheel("minute", minutes);
        showWheel("hour", hours);
    }

    private void showWheel(String name, boolean shown) {
        // getIdentifier returns 0 when the framework has no id of that name, and a found id may
        // match no child here; in either case the wheel is left alone.
        int id = Resources.getSystem().getIdentifier(name, "id", "android");
        View wheel = id == 0 ? null : findViewById(id);
        if (wheel != null) {
            wheel.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    /** The date shown by the wheels, with the time of day when the time wheels are shown. */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field. So with the time wheels hidden the result is midnight of the
        // picked day, and seconds and milliseconds are always zero.
        calendar.clear();
        if (timePicker.getVisibility() == VISIBLE) {
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            calendar.set(Calendar.MINUTE, timePicker.getMinute());
        }
        // This three-field set changes only year, month and day, so the hour and minute set above
        // are kept.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return calendar.getTime();
    }
}
