/*
 * A Volley response listener tied to one RemainPayActivity, which it keeps in a field; each string
 * body it receives is passed straight to handleVerifyCodeResponse.
 */
package com.solvatro.app.ejianlian.activity;

class RemainPayVerifyCodeListener implements com.android.volley.Response.Listener<String> {
    final RemainPayActivity activity;

    RemainPayVerifyCodeListener(RemainPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleVerifyCodeResponse(response);
    }

    public void handleVerifyCodeResponse(String response) {
    }
}
