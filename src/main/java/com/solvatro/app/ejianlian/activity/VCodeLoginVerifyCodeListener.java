/*
 * Receives the response to the verification-code send for VCodeLoginActivity. onVCodeResponse has
 * an empty body, so a success changes nothing.
 */
package com.solvatro.app.ejianlian.activity;

class VCodeLoginVerifyCodeListener implements com.android.volley.Response.Listener<String> {
    final VCodeLoginActivity activity;

    VCodeLoginVerifyCodeListener(VCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        onVCodeResponse(response);
    }

    public void onVCodeResponse(String response) {
    }
}
