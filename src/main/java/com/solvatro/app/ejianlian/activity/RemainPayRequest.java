/*
 * A string request whose form parameters are read from RemainPayActivity each time Volley asks for
 * them, not when the request is built.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class RemainPayRequest extends StringRequest {
    final RemainPayActivity activity;

    RemainPayRequest(
        RemainPayActivity activity, int method, String url, Response.Listener<String> listener,
        Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("oid", String.valueOf(activity.orderId));
        maps.put("uid", String.valueOf(activity.uid));
        maps.put("verifyCode", String.valueOf(activity.msgCodeEdit.getText().toString().trim()));
        maps.put("mobile", String.valueOf(activity.mobile));
        return maps;
    }
}
