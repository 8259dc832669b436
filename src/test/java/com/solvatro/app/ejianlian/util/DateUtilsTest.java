/*
 * Checks DateUtils on fixed strings: two times in one pattern differ by the booking's length, text
 * that does not fit the pattern gives 0, a birthday parses and formats back unchanged, and a
 * non-date parses to null.
 */
package com.solvatro.app.ejianlian.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * DateUtils as the order detail (a booking's length) and the birthday picker use it.
 */
public class DateUtilsTest {

    @Test
    public void bookingLengthFromItsTimesAndZeroForNoTime() {
        long start = DateUtils.parseDateToMillis("04-01 08:00", "MM-dd HH:mm");
        long end = DateUtils.parseDateToMillis("04-01 09:30", "MM-dd HH:mm");
        // 08:00 to 09:30 is 90 minutes, that is 5,400,000 ms.
        assertEquals(90 * 60 * 1000L, end - start);
        assertEquals(0L, DateUtils.parseDateToMillis("04-01 ", "MM-dd HH:mm"));
    }

    @Test
    public void birthdayRoundTripsAndANonDateIsNull() {
        assertEquals("1990-05-20", DateUtils.formatDate(DateUtils.parseDate("1990-05-20"), "yyyy-MM-dd"));
        assertNull(DateUtils.parseDate("未设置"));
    }
}
