/*
 * A Volley string request that sends the category id of the TopicActivity it keeps as a form
 * parameter; the caller supplies the method, URL and callbacks.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the topic category shown in the header
 */
class TopicCategoryRequest extends StringRequest {

    final TopicActivity activity;

    TopicCategoryRequest(TopicActivity activity, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // topicCateId is read when Volley builds the body, so the value sent is the activity's
        // value at send time, not its value at construction.
        params.put("cid", String.valueOf(activity.topicCateId));
        return params;
    }
}
