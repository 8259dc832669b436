/*
 * Passes a failed category list request's error to VolleyErrorHandler. It touches no loading view
 * or other state of the publish screen.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class PublishTopicCategoryErrorListener implements Response.ErrorListener {

    final PublishTopicActivity activity;

    PublishTopicCategoryErrorListener(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(activity, error);
    }
}
