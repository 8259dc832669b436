/*
 * Parses the WeChat payment info response and stores the result in AliPayActivity.wechatBean.
 */
package com.solvatro.app.ejianlian.activity;

import com.solvatro.app.ejianlian.util.JsonParser;

class AliPayWeChatInfoListener implements com.android.volley.Response.Listener<String> {
    final AliPayActivity activity;

    AliPayWeChatInfoListener(AliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        onWeChatInfoLoaded(response);
    }

    public void onWeChatInfoLoaded(String response) {
        // There is no null check here, so each response replaces the previous bean with whatever
        // the parser returns.
        activity.wechatBean = JsonParser.getInstance(activity.getApplicationContext()).parseWeChatPayInfo(response);
    }
}
