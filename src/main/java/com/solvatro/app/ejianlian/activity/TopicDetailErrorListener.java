/*
 * Reports a failed topic-detail request for TopicDetailActivity through VolleyErrorHandler, with
 * the activity as context and no other cleanup.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class TopicDetailErrorListener implements com.android.volley.Response.ErrorListener {
    final TopicDetailActivity activity;

    TopicDetailErrorListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(activity, error);
    }
}
