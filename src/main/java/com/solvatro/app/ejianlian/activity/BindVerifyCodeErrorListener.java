/*
 * Volley error callback for the bind screen's verify-code request. It passes each failure, with
 * the bind activity as context, to VolleyErrorHandler.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class BindVerifyCodeErrorListener implements Response.ErrorListener {
    final BindActivity bindActivity;

    BindVerifyCodeErrorListener(BindActivity activity) {
        bindActivity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(bindActivity, error);
    }
}
