/*
 * On a failed health-record request, dismisses the loading indicator and then passes the error to
 * VolleyErrorHandler, so the spinner does not stay up after a failure.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class HealthAppointErrorListener implements Response.ErrorListener{

    final HealthAppointActivity activity;

    HealthAppointErrorListener(HealthAppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoading();
        VolleyErrorHandler.handleError(activity, error);
    }
}
