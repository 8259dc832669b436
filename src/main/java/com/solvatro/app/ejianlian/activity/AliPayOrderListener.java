package com.solvatro.app.ejianlian.activity;

import com.solvatro.app.ejianlian.util.JsonParser;

class AliPayOrderListener implements com.android.volley.Response.Listener<String> {
    final AliPayActivity activity;

    AliPayOrderListener(AliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        onOrderLoaded(response);
    }

    public void onOrderLoaded(String response) {
        activity.wechatBean = JsonParser.getInstance(activity.getApplicationContext()).parseWeChatPayInfo(response);
    }
}
