package com.solvatro.app.ejianlian.view.slidedatetimepicker;

import java.util.Date;

/**
 * Gets the date picked in the date picker ({@link SlideDateTimePicker}).
 */
public abstract class DateTimeSelectListener {

    /**
     * Gets midnight of the picked day in the default time zone.
     */
    public abstract void onDateSelected(Date date);
}
