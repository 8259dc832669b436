/*
 * Receives the result of a cancel request started from an order row. On success it sets the
 * order's status to 4, shows the response text as a toast, drops the order from the adapter's list
 * and redraws. On error it only shows the text.
 */
package com.solvatro.app.ejianlian.adapter;

import com.solvatro.app.ejianlian.bean.OrderDetailBean;
import com.solvatro.app.ejianlian.listeners.OrderActionHelper;
import com.solvatro.app.ejianlian.util.ToastUtils;

class OrderActionCallback implements OrderActionHelper.ActionCallback {

    private final OrderDetailBean order;
    private final int position;
	final OrderAdapter adapter;

    OrderActionCallback(OrderAdapter adapter, OrderDetailBean orderBean, int position) {
    	this.adapter = adapter;
        this.order = orderBean;
        this.position = position;
    }
    

    @Override
	public void onSuccess(String resp) {
    	order.setOrderStatus(4);
		ToastUtils.showToast(adapter.context, resp);
    	// Removal is by object rather than by the stored position, so it still hits the right
    	// order if earlier rows were removed meanwhile.
    	adapter.orders.remove(order);
    	adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(String resp) {
		ToastUtils.showToast(adapter.context, resp);
	}
}
