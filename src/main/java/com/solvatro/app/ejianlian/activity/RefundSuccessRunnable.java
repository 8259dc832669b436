/*
 * Runs after a successful refund. It sends a local "update_order" broadcast with type
 * "order_update_refund", then a system-wide "close_activity" broadcast, both carrying the refund
 * activity's order id. Last, it closes the dialog.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.solvatro.app.ejianlian.view.RefundDialog;

class RefundSuccessRunnable implements Runnable {

    final RefundResponseListener listener;

    private final RefundDialog dialog;

    RefundSuccessRunnable(RefundResponseListener listener, RefundDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Intent updateIntent = new Intent("update_order");
        updateIntent.putExtra("orderId", listener.activity.orderId);
        updateIntent.putExtra("update_order_type", "order_update_refund");
        LocalBroadcastManager.getInstance(listener.activity).sendBroadcast(updateIntent);
        Intent intent = new Intent("close_activity");
        intent.putExtra("orderId", listener.activity.orderId);
        listener.activity.sendBroadcast(intent);
        // Unlike AliPaySuccessRunnable, this does not finish the activity itself.
        dialog.dismiss();
    }
}
