/*
 * A Volley string request whose form parameters hold the mobile number of the RemainPayActivity it
 * keeps; the caller supplies the method, URL and both callbacks.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for a verify code sent to the mobile number of the user
 */
class RemainPayVerifyCodeRequest extends StringRequest {

    final RemainPayActivity activity;

    RemainPayVerifyCodeRequest(RemainPayActivity activity, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // The number is read from the activity when Volley asks for the params, not when the
        // request is built. Volley puts these params in the body only for POST, PUT or PATCH.
        params.put("mobile", String.valueOf(activity.mobile));
        return params;
    }
}
