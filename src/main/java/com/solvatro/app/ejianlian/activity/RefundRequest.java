/*
 * Volley string request that sends the activity's orderId and uid as oid and uid. The answer goes
 * to the listener given at construction.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the refund of the order
 */
class RefundRequest extends StringRequest {

    final RefundActivity activity;

    RefundRequest(RefundActivity activity, int method, String url, Response.Listener listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // Both values come from the activity when Volley builds the body, not when the request is
        // created.
        params.put("oid", String.valueOf(activity.orderId));
        params.put("uid", String.valueOf(activity.uid));
        return params;
    }
}
