/*
 * Runs one second after a successful payment. It closes the success dialog, broadcasts
 * "close_activity" with the order id system-wide, then finishes the pay activity itself.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Intent;

import com.solvatro.app.ejianlian.view.RefundDialog;

class AliPaySuccessRunnable implements Runnable {

    final AliPayResultHandler handler;

    private final RefundDialog dialog;

    AliPaySuccessRunnable(AliPayResultHandler handler, RefundDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        Intent intent = new Intent("close_activity");
        intent.putExtra("orderId", handler.activity.orderId);
        handler.activity.sendBroadcast(intent);
        handler.activity.finish();
    }
}
