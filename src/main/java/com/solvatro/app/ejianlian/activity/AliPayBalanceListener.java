/*
 * Turns the balance response for AliPayActivity into a UserBean through JsonParser and shows its
 * balance in remainView. Volley's onResponse only forwards to onBalanceLoaded.
 */
package com.solvatro.app.ejianlian.activity;

import com.solvatro.app.ejianlian.bean.UserBean;
import com.solvatro.app.ejianlian.util.JsonParser;

class AliPayBalanceListener implements com.android.volley.Response.Listener<String> {
    final AliPayActivity activity;

    AliPayBalanceListener(AliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        onBalanceLoaded(response);
    }

    public void onBalanceLoaded(String response) {
        UserBean user = JsonParser.getInstance(activity).parseUserFromJson(response);
        // A null parse result leaves remainView showing its previous text.
        if (user != null)
            activity.remainView.setText(user.getBalance());
    }
}
