/*
 * After reporting a failed welcome request, still calls enterMain so startup continues without the
 * image.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class WelcomeErrorListener implements com.android.volley.Response.ErrorListener {
    final WelcomeActivity activity;

    WelcomeErrorListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(activity, error);
        activity.enterMain();
    }
}
