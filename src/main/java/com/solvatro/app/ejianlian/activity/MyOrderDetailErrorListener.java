/*
 * Passes a failed order detail request's Volley error to VolleyErrorHandler, with the order detail
 * activity as context. It changes no activity state.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class MyOrderDetailErrorListener implements Response.ErrorListener {

    final MyOrderDetailActivity activity;

    MyOrderDetailErrorListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(activity, error);
    }
}
