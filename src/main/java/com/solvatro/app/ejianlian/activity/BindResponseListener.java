package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;

class BindResponseListener implements Response.Listener<String> {
    final BindActivity bindActivity;

    BindResponseListener(BindActivity bindactivity) {
        bindActivity = bindactivity;
    }

    @Override
    public void onResponse(String response) {
        handleBindResponse(response);
    }

    public void handleBindResponse(String response) {
    }
}
