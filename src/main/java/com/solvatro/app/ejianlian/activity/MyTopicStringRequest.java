/*
 * A Volley string request for the user's topic list whose form parameters come from the activity's
 * offset and uid.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class MyTopicStringRequest extends StringRequest {

    final MyTopicActivity activity;

    MyTopicStringRequest(MyTopicActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(activity.offset));
        map.put("uid", String.valueOf(activity.uid));
        return map;
    }
}
