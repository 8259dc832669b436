/*
 * On a failed refund request, hides the refund activity's loading view and passes the Volley error
 * to VolleyErrorHandler.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class RefundErrorListener implements Response.ErrorListener {

    final RefundActivity activity;

    RefundErrorListener(RefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoading();
        VolleyErrorHandler.handleError(activity, error);
    }
}
