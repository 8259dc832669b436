package com.solvatro.app.ejianlian.view.slidedatetimepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The date picker dialog: built with {@link Builder},
 * shown with {@link #show()}; opens at the initial date, allows no date before the minimum one, and hands the
 * picked date to the listener.
 */
public class SlideDateTimePicker extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Set only through the Builder and not kept in the fragment's arguments, so a recreated
     * fragment has them unset.
     */
    private FragmentManager fragmentManager;
    private DateTimeSelectListener listener;
    private Date initialDate;
    private Date minDate;
    // clock of the time picker (TimeFragment); a date-only dialog shows none
    private boolean is24HourTime;

    /** Shows the dialog. */
    public void show() {
        // Needs the fragment manager given to the Builder; the tag is fixed.
        show(fragmentManager, "date_picker");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // recreated by the system (rotation, restore), it has no listener to hand a date to: not shown
        setShowsDialog(listener != null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an initial date, the dialog opens on today.
        Calendar calendar = Calendar.getInstance();
        if (initialDate != null) {
            calendar.setTime(initialDate);
        }
        // Calendar.MONTH is zero-based, as DatePickerDialog expects.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (minDate != null) {
            // Days before this moment cannot be picked.
            dialog.getDatePicker().setMinDate(minDate.getTime());
        }
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based like GregorianCalendar's, and the time of day is
        // midnight. This is only reached when the dialog was shown, which needs a listener.
        listener.onDateSelected(new GregorianCalendar(year, month, dayOfMonth).getTime());
    }

    /**
     * Builder: listener, initial date, minimum date, 24-hour clock; build() builds.
     */
    public static class Builder {

        /**
         * One picker per Builder: build returns the same instance every time, and setters called
         * after build still change it.
         */
        private final SlideDateTimePicker picker = new SlideDateTimePicker();

        public Builder(FragmentManager fragmentManager) {
            picker.fragmentManager = fragmentManager;
        }

        public Builder setListener(DateTimeSelectListener listener) {
            picker.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            picker.initialDate = initialDate;
            return this;
        }

        public Builder setMinDate(Date minDate) {
            picker.minDate = minDate;
            return this;
        }

        public Builder setIs24HourTime(boolean is24HourTime) {
            picker.is24HourTime = is24HourTime;
            return this;
        }

        public SlideDateTimePicker build() {
            return picker;
        }
    }
}
