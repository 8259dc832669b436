/*
 * Volley string request whose form parameters come from AppointActivity state at send time: the
 * selected date and either a lesson id or a fixed pid, with no start time.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 按所选日期向服务器请求数据
 * 
 *
 */
class StartTimeRequest extends StringRequest {
	final AppointActivity activity;
	StartTimeRequest(AppointActivity activity, int method, String url,
			Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> params = new HashMap<String, String>();
		// Two-digit padding makes "day" year plus month plus day; month 11 stays "11", day 5
		// becomes "05".
		String day = String.valueOf(activity.selectedDate.getDay());
		String month = String.valueOf(activity.selectedDate.getMonth());
		if (month.length() < 2) {
			month = "0" + month;
		}
		if (day.length() < 2) {
			day = "0" + day;
		}
		params.put("day", activity.selectedDate.getYear() + month + day);
		// An orderType of "courseOrder" sends cid with lessonId; anything else sends pid 1.
		if (activity.orderType.equals("courseOrder")) {
			params.put("cid", String.valueOf(activity.lessonId));
		} else {
			params.put("pid", String.valueOf(1));
		}
		
		return params;
	}
}
