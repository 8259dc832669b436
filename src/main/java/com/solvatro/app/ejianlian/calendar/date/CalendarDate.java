package com.solvatro.app.ejianlian.calendar.date;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A date and time of day without a time zone, as the booking calendar and the order use it.
 * Months run 1..12, week days 1 = Sunday .. 7 = Saturday.
 */
public class CalendarDate implements Serializable {

    /**
     * All conversions use UTC, which has no daylight saving, so no hour is skipped or repeated and
     * the fields read back exactly as set.
     */
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private final Integer year;
    private final Integer month;
    private final Integer day;
    private final Integer hour;
    private final Integer minute;
    private final Integer second;
    /**
     * nanos never goes through Calendar. plus keeps it unchanged, and lt uses it only to break
     * ties.
     */
    private final Integer nanos;

    public CalendarDate(Integer year, Integer month, Integer day, Integer hour, Integer minute, Integer second,
            Integer nanos) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.nanos = nanos;
    }

    /** Today's date (time 0:00) in the given zone. */
    public static CalendarDate today(TimeZone timeZone) {
        Calendar now = Calendar.getInstance(timeZone);
        // Calendar.MONTH counts from 0, hence the +1.
        return new CalendarDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                0, 0, 0, 0);
    }

    public Integer getYear() {
        return year;
    }

    public Integer getMonth() {
        return month;
    }

    public Integer getDay() {
        return day;
    }

    /**
     * Calendar numbering: 1 = Sunday .. 7 = Saturday.
     */
    public Integer getWeekDay() {
        return toCalendar().get(Calendar.DAY_OF_WEEK);
    }

    /**
     * This depends on this date's year and month, so February gives 28 or 29.
     */
    public int getNumDaysInMonth() {
        return toCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public CalendarDate plusDays(Integer days) {
        return plus(0, 0, days, 0, 0, 0, CalendarField.LastDay);
    }

    public CalendarDate minusDays(Integer days) {
        return plusDays(-days);
    }

    /**
     * Adds years and months first (a day past the end of the month reached becomes its last day,
     * {@link CalendarField#LastDay}), then days, hours, minutes and seconds.
     */
    public CalendarDate plus(Integer years, Integer months, Integer days, Integer hours, Integer minutes,
            Integer seconds, CalendarField dayOverflow) {
        // The month is counted as one index so that carries are a division. Example: 2023-11 plus
        // 3 months gives 24289, which is year 2024, month 24289 % 12 + 1 = 2.
        int monthIndex = (year + years) * 12 + month - 1 + months;
        CalendarDate firstOfMonth = new CalendarDate(monthIndex / 12, monthIndex % 12 + 1, 1, hour, minute, second,
                nanos);
        Calendar calendar = firstOfMonth.toCalendar();
        // The day is clamped to the target month before any days are added. For example, Jan 31,
        // 2024 plus one month gives Feb 29.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, firstOfMonth.getNumDaysInMonth()));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.add(Calendar.HOUR_OF_DAY, hours);
        calendar.add(Calendar.MINUTE, minutes);
        calendar.add(Calendar.SECOND, seconds);
        return new CalendarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND), nanos);
    }

    public CalendarDate minus(Integer years, Integer months, Integer days, Integer hours, Integer minutes,
            Integer seconds, CalendarField dayOverflow) {
        // Each amount is negated, so a null argument throws on unboxing.
        return plus(-years, -months, -days, -hours, -minutes, -seconds, dayOverflow);
    }

    /** Whether this is strictly before the other. */
    public boolean lt(CalendarDate other) {
        long millis = toCalendar().getTimeInMillis();
        long otherMillis = other.toCalendar().getTimeInMillis();
        // && binds tighter than ||, so nanos are compared only when the millis are equal. Both
        // nanos must be non-null.
        return millis < otherMillis || millis == otherMillis && nanos < other.nanos;
    }

    private Calendar toCalendar() {
        Calendar calendar = new GregorianCalendar(UTC);
        // clear() zeroes the milliseconds, so equal fields always give equal millis in lt.
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar;
    }

    /** What a month step does with a day the month reached does not have. */
    public enum CalendarField {
        LastDay
    }
}
