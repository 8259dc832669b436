package com.solvatro.app.ejianlian.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.solvatro.app.ejianlian.view.RefundDialog;

class RefundSuccessRunnable implements Runnable {

    final RefundResponseListener handler;

    private final RefundDialog dialog;

    RefundSuccessRunnable(RefundResponseListener handler, RefundDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Intent updateIntent = new Intent("update_order");
        updateIntent.putExtra("orderId", handler.activity.orderId);
        updateIntent.putExtra("update_order_type", "order_update_refund");
        LocalBroadcastManager.getInstance(handler.activity).sendBroadcast(updateIntent);
        Intent intent = new Intent("close_activity");
        intent.putExtra("orderId", handler.activity.orderId);
        handler.activity.sendBroadcast(intent);
        dialog.dismiss();
    }
}
