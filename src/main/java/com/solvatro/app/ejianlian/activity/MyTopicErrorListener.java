package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class MyTopicErrorListener implements Response.ErrorListener {

    final MyTopicActivity activity;

    MyTopicErrorListener(MyTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The refresh indicator and loading end on failure just as they do on success.
        activity.refreshListView.onRefreshComplete();
        activity.dismissLoading();
        // the page that did not come is asked for again by the next pull up
        activity.offset = Math.max(0, activity.offset - activity.pageSize);
        VolleyErrorHandler.handleError(activity, error);
    }
}
