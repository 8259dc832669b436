/*
 * Error callback for the monthly appointment request: each Volley failure is passed, with the
 * owning fragment's context, to VolleyErrorHandler.handleError.
 */
package com.solvatro.app.ejianlian.calendar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

/**
 * 获取预约情况网络错误监听器
 */
class AppointmentErrorListener implements Response.ErrorListener {
	final CalendarFragment fragment;

	AppointmentErrorListener(CalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		VolleyErrorHandler.handleError(fragment.context, error);
	}
}
