/*
 * Handles a failed balance-pay request for RemainPayActivity. The loading indicator is hidden
 * before the error is reported, so it goes away whatever the handler shows.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class RemainPayFailListener implements com.android.volley.Response.ErrorListener {
    final RemainPayActivity activity;

    RemainPayFailListener(RemainPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoading();
        VolleyErrorHandler.handleError(activity, error);
    }
}
