/*
 * Dismisses the RefundDialog it was built with when run. The AliPayResultHandler it also holds is
 * not read by run.
 */
package com.solvatro.app.ejianlian.activity;

import com.solvatro.app.ejianlian.view.RefundDialog;

class DismissRefundDialogTask implements Runnable {
    final AliPayResultHandler handler;
    private final RefundDialog dialog;

    DismissRefundDialogTask(AliPayResultHandler handler, RefundDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
