/*
 * When the user confirms the refund dialog, asks the refund activity to submit the refund request.
 */
package com.solvatro.app.ejianlian.activity;

import com.solvatro.app.ejianlian.view.SubmitDialog;

class RefundSubmitListener implements SubmitDialog.SubmitConfirmListener {

    final RefundActivity activity;

    RefundSubmitListener(RefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitConfirmed() {
        activity.submitRefund();
    }
}
