/*
 * Builds and shows a plain Dialog around a SingleDateAndTimePicker. The Builder only collects
 * settings, and build() passes the Builder itself, so every display() call reads its current
 * fields. display() inflates a fresh view, applies title, colour, wheels, maximum date and default
 * date in that order, and wires OK to the Listener. It then shows the dialog and reports the
 * picker to the DisplayListener. Each dismissal reports onClosed.
 */
package com.zalnero.singledateandtimepicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalnero.R;
import com.zalnero.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Date;

/**
 * A dialog holding a SingleDateAndTimePicker: its title, the wheels displayed, the latest date and
 * the start date come from the Builder; OK hands the picked date to the Listener.
 */
public class SingleDateAndTimePickerDialog {

    public interface Listener {
        void onDateSelected(Date date);
    }

    public interface DisplayListener {
        void onDisplayed(SingleDateAndTimePicker picker);

        void onClosed(SingleDateAndTimePicker picker);
    }

    private final Builder builder;
    /**
     * Holds the dialog from the latest display() call and is null before the first one;
     * isDisplaying looks only at this dialog.
     */
    private Dialog dialog;

    private SingleDateAndTimePickerDialog(Builder builder) {
        this.builder = builder;
    }

    public void display() {
        View root = LayoutInflater.from(builder.context).inflate(R.layout.bottom_sheet_picker, null);
        SingleDateAndTimePicker picker = root.findViewById(R.id.picker);
        TextView title = root.findViewById(R.id.sheetTitle);
        Button ok = root.findViewById(R.id.buttonOk);
        title.setText(builder.title);
        // A null title hides the title view rather than showing it empty.
        title.setVisibility(builder.title == null ? View.GONE : View.VISIBLE);
        // mainColor is boxed so that null can mean no colour was given; the layout's own colours
        // then stay.
        if (builder.mainColor != null) {
            title.setBackgroundColor(builder.mainColor);
            ok.setTextColor(builder.mainColor);
        }
        // Either day flag shows the day wheel. The time wheels show when hours or minutes are
        // wanted, as SingleDateAndTimePicker.setDisplayed decides.
        picker.setDisplayed(builder.displayYears, builder.displayMonth, builder.displayDays || builder.displayDaysOfMonth,
                builder.displayHours, builder.displayMinutes);
        // The limit is given to the DatePicker before the starting date is set.
        if (builder.maxDate != null) picker.setMaxDate(builder.maxDate);
        if (builder.defaultDate != null) picker.setDefaultDate(builder.defaultDate);
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Runs on every dismissal, whether from OK or from cancelling, so onClosed follows every
        // way the dialog closes.
        dialog.setOnDismissListener(d -> {
            if (builder.displayListener != null) builder.displayListener.onClosed(picker);
        });
        ok.setOnClickListener(v -> {
            // The date is read before dismiss, while the picker still shows the choice; the
            // dismiss then triggers onClosed.
            if (builder.listener != null) builder.listener.onDateSelected(picker.getDate());
            dialog.dismiss();
        });
        dialog.show();
        // onDisplayed runs after show(), so the listener gets a picker that is already inside a
        // showing dialog.
        if (builder.displayListener != null) builder.displayListener.onDisplayed(picker);
    }

    public boolean isDisplaying() {
        return dialog != null && dialog.isShowing();
    }

    public static class Builder {
        private final Context context;
        private String title;
        private Integer mainColor;
        private Date defaultDate, maxDate;
        /**
         * By default the year, month, day, hour and minute wheels are shown. displayDaysOfMonth is
         * only ORed with displayDays, so it changes nothing while displayDays is true.
         */
        private boolean displayYears = true, displayMonth = true, displayDays = true, displayDaysOfMonth = false,
                displayHours = true, displayMinutes = true;
        private Listener listener;
        private DisplayListener displayListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** The wheels are the system's spinners, which are not drawn curved. */
        public Builder curved() {
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder mainColor(int mainColor) {
            this.mainColor = mainColor;
            return this;
        }

        public Builder defaultDate(Date defaultDate) {
            this.defaultDate = defaultDate;
            return this;
        }

        /**
         * Sets only an upper bound; the Builder keeps no lower bound.
         */
        public Builder maxDateRange(Date maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public Builder displayYears(boolean displayYears) {
            this.displayYears = displayYears;
            return this;
        }

        public Builder displayMonth(boolean displayMonth) {
            this.displayMonth = displayMonth;
            return this;
        }

        public Builder displayDays(boolean displayDays) {
            this.displayDays = displayDays;
            return this;
        }

        public Builder displayDaysOfMonth(boolean displayDaysOfMonth) {
            this.displayDaysOfMonth = displayDaysOfMonth;
            return this;
        }

        public Builder displayHours(boolean displayHours) {
            this.displayHours = displayHours;
            return this;
        }

        public Builder displayMinutes(boolean displayMinutes) {
            this.displayMinutes = displayMinutes;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder displayListener(DisplayListener displayListener) {
            this.displayListener = displayListener;
            return this;
        }

        /**
         * Shows nothing yet; call display() on the result.
         */
        public SingleDateAndTimePickerDialog build() {
            return new SingleDateAndTimePickerDialog(this);
        }
    }
}
