/*
 * A Volley string request for comments, paged by offset and size. All three parameters are read
 * from the TopicDetailActivity it keeps when Volley builds the body.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests one page of the comments of the topic
 */
class TopicCommentRequest extends StringRequest {

    final TopicDetailActivity activity;

    TopicCommentRequest(TopicDetailActivity activity, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // loadedCount must already count every comment shown before the next page is requested. If
        // it does not, the same offset is sent again and the same page comes back.
        params.put("tid", String.valueOf(activity.topicId));
        // page offset
        params.put("offset", String.valueOf(activity.loadedCount));
        // max page size
        params.put("max", String.valueOf(activity.pageSize));
        return params;
    }
}
