/*
 * Opens the order detail screen when an order row is tapped. The order's id goes into the Intent
 * under "orderId" and its type string under "orderType", and the activity is started from the
 * owning adapter's context.
 */
package com.solvatro.app.ejianlian.adapter;

import android.content.Intent;
import android.view.View;

import com.solvatro.app.ejianlian.activity.MyOrderDetailActivity;
import com.solvatro.app.ejianlian.bean.OrderDetailBean;

class OrderClickListener implements View.OnClickListener {

    private final OrderDetailBean order;

	final OrderAdapter adapter;


    OrderClickListener(OrderAdapter adapter,OrderDetailBean orderBean) {
    	this.adapter = adapter;
        this.order = orderBean;
    }

    @Override
    public void onClick(View v) {
    	Intent mIntent = new Intent(adapter.context,MyOrderDetailActivity.class);
		mIntent.putExtra("orderId",order.getOrderId());
		mIntent.putExtra("orderType", order.getOrderType());
		adapter.context.startActivity(mIntent);
       
    }
}
