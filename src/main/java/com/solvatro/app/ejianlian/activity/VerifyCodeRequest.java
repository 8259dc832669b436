/*
 * A Volley string request that sends a phone number, given at construction, as the mobile form
 * parameter. The activity field is stored but not read here.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for a verify code sent to the given mobile number
 */
class VerifyCodeRequest extends StringRequest {

    final BaseActivity activity;
    /**
     * Fixed when the request is built, unlike the requests that read their values from an activity
     * at send time.
     */
    private final String phone;

    VerifyCodeRequest(BaseActivity activity, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, String phone) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // The phone is not passed through String.valueOf, so a null phone goes into the map as
        // null.
        params.put("mobile", phone);
        return params;
    }
}
