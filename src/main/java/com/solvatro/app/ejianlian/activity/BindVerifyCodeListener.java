/*
 * Volley success callback for the bind screen's verify-code request, routing the raw response
 * string into handleVerifyCodeResponse.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;

class BindVerifyCodeListener implements Response.Listener<String> {
    final BindActivity bindActivity;

    BindVerifyCodeListener(BindActivity activity) {
        bindActivity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleVerifyCodeResponse(response);
    }

    public void handleVerifyCodeResponse(String response) {
    }
}
