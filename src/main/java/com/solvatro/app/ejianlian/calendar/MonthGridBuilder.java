/*
 * Builds the list of dates a month grid shows: leading days of the previous month back to
 * firstDayOfWeek, every day of the month, then trailing days up to the week's last day, optionally
 * padded to six rows. The list and both counts are returned in a map, each count only when
 * non-zero.
 */
package com.solvatro.app.ejianlian.calendar;

import com.solvatro.app.ejianlian.calendar.date.CalendarDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * 日历数据产生器
 */
public class MonthGridBuilder {
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
	public static SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());

	/**
	 * 生成日历数据，fillSixRows为true时补足六行
	 */
	public static HashMap<String, Object> buildMonthGrid(int month, int year, int firstDayOfWeek, boolean fillSixRows) {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		ArrayList<CalendarDate> dates = new ArrayList<CalendarDate>();

		CalendarDate startDate = new CalendarDate(year, month, 1, 0, 0, 0, 0);
		CalendarDate endDate = startDate.plusDays(startDate.getNumDaysInMonth()-1);

		int dayOfWeek = startDate.getWeekDay();
		int previousMonthNum = 0;
		if (dayOfWeek < firstDayOfWeek) dayOfWeek += 7;
		// With firstDayOfWeek 1 and the 1st on weekday 4, offsets 3, 2 and 1 add three earlier
		// days in order; offset 0 reaches the 1st itself and stops.
		while (dayOfWeek > 0) {
			CalendarDate date = startDate.minusDays(dayOfWeek - firstDayOfWeek);
			if (date.lt(startDate)) {
				previousMonthNum += 1;
				dates.add(date);
				dayOfWeek--;
			} else {
				break;
			}
		}
		for (int i=0; i<endDate.getDay(); i++) {
			dates.add(startDate.plusDays(i));
		}
		int lastDayOfWeek = firstDayOfWeek - 1;
		// The week ends on the weekday before firstDayOfWeek, wrapping 0 to 7, so a week starting
		// on 1 ends on 7.
		if (lastDayOfWeek == 0) lastDayOfWeek = 7;
		CalendarDate calendarDate;
		int nextMonthNum = 0;
		if (endDate.getWeekDay() != lastDayOfWeek) {
			int index = 1;
			do {
				calendarDate = endDate.plusDays(index);
				nextMonthNum+=1;
				dates.add(calendarDate);
				index++;
			} while (calendarDate.getWeekDay() != lastDayOfWeek);
		}
		
		if (fillSixRows) {
			int count = 0;
			// Adds 7 cells for each row short of six; these extra days are not counted in
			// nextMonthNum.
			int total = dates.size() / 7;
			total = 6 - total;
			total *= 7;
			calendarDate = dates.get(dates.size()-1);
			while (count++ < total) {
				dates.add(calendarDate.plusDays(count));
			}
		}
		
		if (previousMonthNum > 0) hashMap.put("preMonthNum", previousMonthNum);
		if (nextMonthNum > 0) hashMap.put("nextMonthNum", nextMonthNum);
		
		hashMap.put("currentMonthNum", dates);
		return hashMap;
	}

}
