/*
 * Success callback for the monthly appointment request: it parses the JSON reply into AppointBean
 * items and hands them to the fragment to mark the grid.
 */
package com.solvatro.app.ejianlian.calendar;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.bean.AppointBean;
import com.solvatro.app.ejianlian.calendar.date.CalendarDate;
import com.solvatro.app.ejianlian.util.JsonParser;

import java.util.List;

/**
 * 获取预约情况响应监听器
 */
class AppointmentResponseListener implements Response.Listener<String> {
	final CalendarFragment fragment;
	// the month asked for
	private final CalendarDate month;

	AppointmentResponseListener(CalendarFragment fragment) {
		this.fragment = fragment;
		this.month = fragment.currentDate;
	}

	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}

	public void handleResponse(String response) {
		// Reference check against the date captured at construction; once the fragment has moved
		// to another month, a late reply for the old month is dropped.
		if (month != fragment.currentDate) {
			return;
		}
		List<AppointBean> appoints = JsonParser.getInstance(fragment.context).parseAppointList(response);
		fragment.showAppointments(appoints);
	}
}
