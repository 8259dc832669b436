/*
 * Volley string request that sends feedback text together with the current user's id as form
 * parameters.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class FeedbackRequest extends StringRequest{

    final FeedbackActivity activity;
    /**
     * Feedback text captured when the request is created; later edits in the activity do not
     * change it.
     */
    private final String content;

    FeedbackRequest(FeedbackActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String content) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.content = content;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // Unlike content, uid is read from the activity when the body is built.
        params.put("uid", String.valueOf(activity.uid));
        params.put("content", content);
        return params;
    }
}
