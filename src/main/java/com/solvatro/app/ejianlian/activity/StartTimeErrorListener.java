/*
 * Volley error callback that passes each failure, with the owning AppointActivity as context, to
 * VolleyErrorHandler.handleError.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

/**
 * 请求出错时处理错误信息
 * 
 *
 */
class StartTimeErrorListener implements com.android.volley.Response.ErrorListener {
	final AppointActivity activity;
	StartTimeErrorListener(AppointActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		VolleyErrorHandler.handleError(activity, error);
	}
}
