package com.solvatro.app.ejianlian.activity;

import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class SportDetailErrorListener implements com.android.volley.Response.ErrorListener {
    final SportDetailActivity activity;

    SportDetailErrorListener(SportDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the spinner first, so a failed detail load never leaves the screen blocked.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoading();
        VolleyErrorHandler.handleError(activity, error);
    }
}
