/*
 * A Volley string request that sends one sport id as a form parameter; the caller supplies the
 * method, URL and callbacks.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the detail of one sport
 */
class SportDetailRequest extends StringRequest {

    final SportDetailActivity activity;
    /**
     * Fixed when the request is built. Later changes on the activity never reach this request.
     */
    private final long sportId;

    SportDetailRequest(SportDetailActivity activity, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, long sportId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.sportId = sportId;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // With id 42 the form holds id=42. Volley sends these params in the body only for POST,
        // PUT or PATCH.
        params.put("id", String.valueOf(sportId));
        return params;
    }
}
