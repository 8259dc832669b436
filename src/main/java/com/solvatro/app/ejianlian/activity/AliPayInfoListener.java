/*
 * Stores the payment string returned by the server in AliPayActivity.payInfo, which AliPayTask
 * later passes to the Alipay SDK. The loading indicator is hidden first.
 */
package com.solvatro.app.ejianlian.activity;

import android.text.TextUtils;

import com.solvatro.app.ejianlian.util.JsonParser;

class AliPayInfoListener implements com.android.volley.Response.Listener<String> {
    final AliPayActivity activity;

    AliPayInfoListener(AliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        onPayInfoLoaded(response);
    }

    public void onPayInfoLoaded(String response) {
        activity.dismissLoading();
        String value = JsonParser.getInstance(activity).parseDataString(response);
        // An empty or missing string keeps the previous payInfo instead of clearing it.
        if (value != null && !TextUtils.isEmpty(value)) {
            activity.payInfo = value;
        }
    }
}
