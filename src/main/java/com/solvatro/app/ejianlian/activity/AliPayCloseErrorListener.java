/*
 * Handles a failed request for AliPayActivity. It hides the loading indicator, reports the error,
 * then broadcasts a close_activity intent that carries the order id.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class AliPayCloseErrorListener implements com.android.volley.Response.ErrorListener {
    final AliPayActivity activity;

    AliPayCloseErrorListener(AliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoading();
        VolleyErrorHandler.handleError(activity, error);
        // This is sent after the error report on every failure. Receivers registered for
        // close_activity get orderId as an extra.
        Intent intent = new Intent("close_activity");
        intent.putExtra("orderId", activity.orderId);
        activity.sendBroadcast(intent);
    }
}
