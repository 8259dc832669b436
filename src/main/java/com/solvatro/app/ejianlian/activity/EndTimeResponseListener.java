/*
 * Volley success callback for the end-time reply. It parses the reply into
 * AppointActivity.endTimeBeans, copies each bean's end time into endTimes, and preselects the
 * first option by showing its end time, total hours and sum price.
 */
package com.solvatro.app.ejianlian.activity;

import com.solvatro.app.ejianlian.bean.AppointEndTimeBean;
import com.solvatro.app.ejianlian.util.JsonParser;

import java.util.ArrayList;

/**
 * 处理返回的结束时间
 * 
 *
 */
class EndTimeResponseListener implements com.android.volley.Response.Listener<String> {
	final AppointActivity activity;
	EndTimeResponseListener(AppointActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(String response) {
		handleEndTimeResponse(response);
	}

	public void handleEndTimeResponse(String response) {
		activity.endTimeBeans = JsonParser.getInstance(activity).parseAppointEndTimeList(response);
		// A null or empty parse returns early; endTimeBeans is already overwritten, but endTimes,
		// endTime and the views keep their earlier values.
		if (activity.endTimeBeans == null || activity.endTimeBeans.size() <= 0) {
			return;
		}
		activity.endTimes = new ArrayList<String>();
		for (AppointEndTimeBean endTimeBean : activity.endTimeBeans) {
			activity.endTimes.add(endTimeBean.getEndTime());
		}
		// Always true here, since one end time was added per bean; index 0 of both lists is the
		// same option.
		if (activity.endTimes.size() > 0) {
			activity.endTime = activity.endTimes.get(0);
			activity.endTimeView.setText(activity.endTime);
			activity.sumTimeView.setText(activity.endTimeBeans.get(0).getTotalTime() + "小时");
			activity.priceView.setText(activity.endTimeBeans.get(0).getSumPrice());
		}

	}
}
