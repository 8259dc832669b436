/*
 * On a failed message list request, hides the activity's loading view before passing the Volley
 * error to the shared VolleyErrorHandler.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class MyMessageErrorListener implements Response.ErrorListener {

    final MyMessageActivity activity;

    MyMessageErrorListener(MyMessageActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoading();
        VolleyErrorHandler.handleError(activity, error);
    }
}
