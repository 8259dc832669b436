package com.solvatro.app.ejianlian.activity;

import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

/**
 * Reports a failed verify code request of the remaining pay screen through the shared error
 * handler.
 */
class RemainPayVerifyCodeErrorListener implements com.android.volley.Response.ErrorListener {
    final RemainPayActivity activity;

    RemainPayVerifyCodeErrorListener(RemainPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(activity, error);
    }
}
