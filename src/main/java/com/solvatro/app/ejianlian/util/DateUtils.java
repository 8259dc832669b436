package com.solvatro.app.ejianlian.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date parsing and formatting helpers.
 */
public class DateUtils {

    /**
     * Parses a "yyyy-MM-dd" date; null if it is not one.
     */
    public static Date parseDate(String dateStr) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Parses a date in the given pattern to milliseconds; 0 if it is not one.
     */
    public static long parseDateToMillis(String dateStr, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(dateStr).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatMillis(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
