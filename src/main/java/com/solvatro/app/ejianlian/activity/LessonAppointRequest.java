/*
 * Volley string request for one page of the course list. It sends the activity's offset and
 * pageSize as offset and max.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests one page of the course list
 */
class LessonAppointRequest extends StringRequest {

    final LessonAppointActivity activity;

    LessonAppointRequest(LessonAppointActivity activity, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // page offset
        params.put("offset", String.valueOf(activity.offset));
        // max page size
        params.put("max", String.valueOf(activity.pageSize));
        return params;
    }
}
