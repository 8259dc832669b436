/*
 * Volley success callback for the start-time reply: it parses the reply into
 * AppointActivity.startTimes and, when one exists, selects the first, shows it, and asks the
 * activity to request its end times.
 */
package com.solvatro.app.ejianlian.activity;

import com.solvatro.app.ejianlian.util.JsonParser;

/**
 * 解析返回的开始时间，默认选中第一个并请求结束时间
 * 
 *
 */
class StartTimeResponseListener implements com.android.volley.Response.Listener<String> {
	final AppointActivity activity;
	StartTimeResponseListener(AppointActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(String response) {
		handleStartTimeResponse(response);
	}
	
	public void handleStartTimeResponse(String response) {
		activity.startTimes = JsonParser.getInstance(activity).parseStartTimes(response);
		// A null or empty list keeps the old startTime and view, and no end-time request is sent.
		if (activity.startTimes != null && activity.startTimes.size() > 0) {
			activity.startTime = activity.startTimes.get(0);
			activity.startTimeView.setText(activity.startTime);
			activity.requestEndTimes(activity.startTime);
		}
	}
}
