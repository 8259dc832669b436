/*
 * Volley error callback for the mobile-binding request on BindActivity; it hands every failure to
 * VolleyErrorHandler with the activity as context.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class BindMobileErrorListener implements Response.ErrorListener{
    final BindActivity activity;

    BindMobileErrorListener(BindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(activity, error);
    }
}
