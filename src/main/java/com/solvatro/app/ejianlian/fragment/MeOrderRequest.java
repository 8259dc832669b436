/*
 * Volley string request that posts the current MeFragment user id as its single "uid" parameter.
 */
package com.solvatro.app.ejianlian.fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * set request parameters
 * 
 */
class MeOrderRequest extends StringRequest {
    final MeFragment fragment;

    MeOrderRequest(MeFragment fragment, int method, String url,
                   Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // obtain new HashMap
        Map<String, String> map = new HashMap<String, String>();
        // Volley calls getParams when it builds the request body, so the id sent is the fragment's
        // userId at that moment, not at construction; after a logout it is 0.
        map.put("uid", String.valueOf(fragment.userId));
        return map;
    }

}
