/*
 * Volley string request for creating an order; its form parameters come entirely from
 * CreateOrderActivity.buildParams.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * 创建订单发送请求
 */

class CreateOrderRequest extends StringRequest{

    final CreateOrderActivity activity;

    CreateOrderRequest(CreateOrderActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Called when Volley builds the body, so the map reflects the activity's state at send
        // time, not at construction.
        return activity.buildParams();
    }

}
