/*
 * Handles a failed topic-list request for TopicActivity. It ends the list's refresh state and
 * hides the loading indicator before reporting the error, so neither stays shown.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class TopicListErrorListener implements com.android.volley.Response.ErrorListener {
    final TopicActivity activity;

    TopicListErrorListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.refreshListView.onRefreshComplete();
        activity.dismissLoading();
        VolleyErrorHandler.handleError(activity, error);
    }
}
