/*
 * A login request that sends the phone number and verification code as the form parameters
 * telephone and verifyCode.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class VCodeLoginRequest extends StringRequest {
    final VCodeLoginActivity activity;
    private final String     phone;
    private final String     verifyCode;

    VCodeLoginRequest(
        VCodeLoginActivity activity, int method, String url, Response.Listener<String> listener,
        Response.ErrorListener errorListener, String phone, String verifyCode) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.phone = phone;
        this.verifyCode = verifyCode;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> maps = new HashMap<>();
        maps.put("telephone", phone);
        maps.put("verifyCode", verifyCode);
        return maps;
    }
}
