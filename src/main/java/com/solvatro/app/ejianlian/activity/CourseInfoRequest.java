/*
 * Volley string request that sends only the lesson id given at construction, as cid. The activity
 * is kept, but getParams() does not read it.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the detail of one course
 */
class CourseInfoRequest extends StringRequest {

    final LessonDetailActivity activity;
    private final long lessonId;

    CourseInfoRequest(LessonDetailActivity activity, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, long lessonId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.lessonId = lessonId;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // Only cid is sent; no uid goes with this request, and the id cannot change after
        // construction.
        params.put("cid", String.valueOf(lessonId));
        return params;
    }
}
