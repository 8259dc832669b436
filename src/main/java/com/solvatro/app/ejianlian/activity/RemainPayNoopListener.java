package com.solvatro.app.ejianlian.activity;

class RemainPayNoopListener implements com.android.volley.Response.Listener<String> {
    final RemainPayActivity activity;

    RemainPayNoopListener(RemainPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        onPayCallback(response);
    }

    public void onPayCallback(String response) {
    }
}
