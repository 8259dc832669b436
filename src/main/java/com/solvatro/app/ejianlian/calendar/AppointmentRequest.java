/*
 * POST request for one month's appointment counts. Volley asks for the form fields through
 * getParams, and only then are they built from the owning fragment's fields, not when the request
 * is created.
 */
package com.solvatro.app.ejianlian.calendar;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取预约情况网络请求
 */
class AppointmentRequest extends StringRequest {
	
	final CalendarFragment fragment;

	AppointmentRequest(CalendarFragment fragment, int method, String url, 
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.fragment = fragment;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		HashMap<String, String> params = new HashMap<String, String>();
		
		// Months below 10 get a leading zero, so month 3 is sent as the year followed by "03" and
		// month 11 as the year followed by "11".
		String monthStr = String.valueOf(fragment.currentDate.getMonth());
		if (monthStr.length() < 2) {
			monthStr = "0" + monthStr;
		}
		params.put("month", String.valueOf(fragment.currentDate.getYear()) + monthStr);
		// orderType picks the extra field, cid for courses or pid for products, and is
		// dereferenced here, so it must be non-null.
		if (fragment.orderType.equals("courseOrder")) {
			params.put("cid", String.valueOf(fragment.courseId));
		} else if (fragment.orderType.equals("productOrder")) {
			params.put("pid", String.valueOf(1));
		}
		return params;
	}

}
