/*
 * When publishing a topic fails, hides the loading view and passes the Volley error to
 * VolleyErrorHandler. The activity's uploading flag is left as it is.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class PublishTopicErrorListener implements Response.ErrorListener {

    final PublishTopicActivity activity;

    PublishTopicErrorListener(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoading();
        VolleyErrorHandler.handleError(activity, error);
    }
}
