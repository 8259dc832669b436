/*
 * Reacts to order update broadcasts for OrderTabFragment by either reloading all orders or
 * changing one order's status in place.
 */
package com.solvatro.app.ejianlian.fragment;

import android.content.Context;
import android.content.Intent;

import com.solvatro.app.ejianlian.receiver.UpdateReceiver;

/**
 * OrderTabFragment update receiver ("update_order")
 *
 */
class OrderUpdateReceiver extends UpdateReceiver {
    final OrderTabFragment fragment;

    OrderUpdateReceiver(OrderTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        int orderId = intent.getIntExtra("orderId", -1);
        String updateType = intent.getStringExtra("update_order_type");
        // -1 is the default when "orderId" is absent; a missing id or a missing type reloads the
        // whole list instead of updating one row.
        if (orderId == -1 || updateType == null) {
            // e.g. after login: reload the orders
            fragment.loadOrders();
        } else {
            // an order was paid or refunded
            fragment.updateOrderStatus(orderId, updateType);
            // The adapter is notified here so that the changed status is redrawn.
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
