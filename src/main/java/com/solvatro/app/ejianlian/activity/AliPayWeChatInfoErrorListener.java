/*
 * Reports a failed WeChat pay-info request for AliPayActivity. It passes the application context,
 * not the activity, to VolleyErrorHandler and does no other cleanup.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class AliPayWeChatInfoErrorListener implements com.android.volley.Response.ErrorListener {
    final AliPayActivity activity;

    AliPayWeChatInfoErrorListener(AliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(activity.getApplicationContext(), error);
    }
}
