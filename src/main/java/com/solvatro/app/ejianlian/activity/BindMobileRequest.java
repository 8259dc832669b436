/*
 * Volley string request that posts the user's id, the entered phone number and the entered
 * verification code to bind a mobile number to the account.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class BindMobileRequest extends StringRequest{

    final BindActivity activity;

    BindMobileRequest(BindActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();

        // Both inputs are read and trimmed when Volley builds the body, not when the request is
        // constructed, so they reflect the fields at send time.
        String phoneNumber = activity.phoneInput.getText().toString().trim();
        String verifyCode = activity.codeInput.getText().toString().trim();

        params.put("uid", String.valueOf(activity.uid));
        params.put("mobile", String.valueOf(phoneNumber));
        params.put("verifyCode", String.valueOf(verifyCode));

        return params;
    }
}
