/*
 * Handles a successful create-order response by hiding the loading indicator, parsing the body
 * into an OrderDetailBean and passing it to the activity's startAliPay.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.bean.OrderDetailBean;
import com.solvatro.app.ejianlian.util.JsonParser;

class CreateOrderDetailListener implements Response.Listener<String> {

    final CreateOrderActivity activity;

    CreateOrderDetailListener(CreateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        payCreatedOrder(response);
    }

    public void payCreatedOrder(String json_orderdetail) {
        // Dismissed first, so the indicator is gone before the payment step starts.
        activity.dismissLoading();
        //1.获取订单详情
        OrderDetailBean orderDetailBean = JsonParser.getInstance(activity).parseOrderDetailFromJson(json_orderdetail);
        activity.startAliPay(orderDetailBean);
    }
}
