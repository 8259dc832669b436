/*
 * A topic-list request whose form parameters come from TopicActivity's category, paging and user
 * fields.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class TopicListRequest extends StringRequest {
    final TopicActivity activity;

    TopicListRequest(
        TopicActivity activity, int method, String url, Response.Listener<String> listener,
        Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> maps = new HashMap<>();
        maps.put("cid", String.valueOf(activity.topicCateId));
        maps.put("offset", String.valueOf(activity.pageOffset));
        maps.put("max", String.valueOf(activity.pageSize));
        maps.put("uid", String.valueOf(activity.uid));
        return maps;
    }
}
