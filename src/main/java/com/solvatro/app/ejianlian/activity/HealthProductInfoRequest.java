/*
 * Volley string request for a HealthAppointActivity whose only parameter is pid. The activity is
 * held but never read.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the store info of the health check product
 */
class HealthProductInfoRequest extends StringRequest {

    final HealthAppointActivity activity;

    HealthProductInfoRequest(HealthAppointActivity activity, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // pid is always 1 whatever the activity holds, so every request built here asks for the
        // same pid.
        params.put("pid", String.valueOf(1));
        return params;
    }
}
