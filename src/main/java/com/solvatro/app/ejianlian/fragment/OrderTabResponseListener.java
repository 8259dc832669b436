/*
 * On success, stops OrderTabFragment's pull indicator and loading dialog, parses the response with
 * JsonParser.parseOrderList and passes the map to showOrders.
 */
package com.solvatro.app.ejianlian.fragment;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.util.JsonParser;

import java.util.HashMap;

/**
 * Handle request success
 * 
 */
class OrderTabResponseListener implements Response.Listener<String> {
    final OrderTabFragment fragment;

    OrderTabResponseListener(OrderTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // stop refreshing
        fragment.orderList.onRefreshComplete();
        // dismiss loading indicator
        fragment.dismissLoading();
        // Parsing runs after the indicators are stopped, so they clear even if parsing or display
        // fails.
        HashMap<String, Object> orders = JsonParser.getInstance(fragment.context)
                .parseOrderList(response);
        // show orders
        fragment.showOrders(orders);
    }

}
