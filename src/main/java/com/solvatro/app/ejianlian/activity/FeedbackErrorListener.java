/*
 * Error callback for the feedback submission; every Volley failure goes to VolleyErrorHandler with
 * FeedbackActivity as context, and the activity stays open.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class FeedbackErrorListener implements Response.ErrorListener{

    final FeedbackActivity activity;

    FeedbackErrorListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(activity, error);
    }
}
