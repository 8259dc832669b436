/*
 * Reports a failed verification-code send for VCodeLoginActivity through VolleyErrorHandler,
 * passing the activity as context. No view state is changed here.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class VCodeLoginVerifyCodeErrorListener implements com.android.volley.Response.ErrorListener {
    final VCodeLoginActivity activity;

    VCodeLoginVerifyCodeErrorListener(VCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(activity, error);
    }
}
