/*
 * Volley string request that posts a new topic. It builds its form parameters from the publish
 * activity at the time the body is made.
 */
package com.solvatro.app.ejianlian.activity;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solvatro.app.ejianlian.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class PublishTopicStringRequest extends StringRequest {

    final PublishTopicActivity activity;

    PublishTopicStringRequest(PublishTopicActivity activity, int method, String url, Response.Listener listener,
                              Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();

        // The uid comes from preferences and is "0" when none is stored; cid is always sent.
        map.put("uid", String.valueOf(PrefsUtils.getLong(activity, "uid", 0L)));
        map.put("cid", String.valueOf(activity.categoryId));
        // TextUtils.isEmpty treats null and "" alike, so content and images are left out rather
        // than sent empty. For example, text with no images sends only uid, cid and content.
        if (!TextUtils.isEmpty(activity.content)) {
            map.put("content", activity.content);
        }
        if (!TextUtils.isEmpty(activity.imageIds)) {
            map.put("images", activity.imageIds);
        }
        return map;
    }
}
