/*
 * On a failed message detail request, hides the activity's loading view before passing the Volley
 * error to the shared VolleyErrorHandler.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class MessageDetailErrorListener implements Response.ErrorListener {

    final MessageDetailActivity parent;

    MessageDetailErrorListener(MessageDetailActivity parent) {
        this.parent = parent;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        parent.dismissLoading();
        VolleyErrorHandler.handleError(parent, error);
    }
}
