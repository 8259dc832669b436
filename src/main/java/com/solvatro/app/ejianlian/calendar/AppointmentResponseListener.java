package com.solvatro.app.ejianlian.calendar;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.bean.AppointBean;
import com.solvatro.app.ejianlian.util.JsonParser;

import java.util.List;

/**
 * 获取预约情况响应监听器
 */
class AppointmentResponseListener implements Response.Listener<String> {
	final CalendarFragment fragment;

	AppointmentResponseListener(CalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}

	public void handleResponse(String response) {
		List<AppointBean> appoints = JsonParser.getInstance(fragment.context).parseAppointList(response);
		fragment.showAppointments(appoints);
	}
}
