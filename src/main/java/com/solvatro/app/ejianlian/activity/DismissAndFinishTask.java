/*
 * A delayed step posted by RemainPaySuccessListener. It sets result code 100 on RemainPayActivity,
 * dismisses the dialog and finishes the activity.
 */
package com.solvatro.app.ejianlian.activity;

import com.solvatro.app.ejianlian.view.RefundDialog;

class DismissAndFinishTask implements Runnable {
    final RemainPaySuccessListener listener;
    private final RefundDialog     dialog;

    DismissAndFinishTask(RemainPaySuccessListener listener, RefundDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // setResult must run before finish for the calling activity to receive the code.
        listener.activity.setResult(100);
        dialog.dismiss();
        listener.activity.finish();
    }
}
