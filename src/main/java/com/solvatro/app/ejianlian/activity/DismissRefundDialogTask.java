package com.solvatro.app.ejianlian.activity;

import com.solvatro.app.ejianlian.view.RefundDialog;

class DismissRefundDialogTask implements Runnable {
    final AliPayResultHandler activity;
    private final RefundDialog dialog;

    DismissRefundDialogTask(AliPayResultHandler activity, RefundDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
