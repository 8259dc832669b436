/*
 * Parses an order detail response into an OrderDetailBean, using a JsonParser taken from the
 * application context. Whatever the parser returns, null included, goes to the activity's
 * showOrderDetail.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.bean.OrderDetailBean;
import com.solvatro.app.ejianlian.util.JsonParser;

class MyOrderDetailResponseListener implements Response.Listener<String> {

    final MyOrderDetailActivity activity;

    MyOrderDetailResponseListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        showOrderDetail(response);
    }

    public void showOrderDetail(String response) {
        OrderDetailBean mOrderDetailBean = JsonParser.getInstance(activity.getApplicationContext()).parseOrderDetailFromJson(response);
        activity.showOrderDetail(mOrderDetailBean);
    }
}
