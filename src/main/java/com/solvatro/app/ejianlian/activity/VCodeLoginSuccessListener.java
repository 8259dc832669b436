package com.solvatro.app.ejianlian.activity;

class VCodeLoginSuccessListener implements com.android.volley.Response.Listener<String> {
    final VCodeLoginActivity activity;

    VCodeLoginSuccessListener(VCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        onVCodeResponse(response);
    }

    public void onVCodeResponse(String response) {
    }
}
