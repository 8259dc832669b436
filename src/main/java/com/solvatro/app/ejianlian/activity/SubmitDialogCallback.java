/*
 * Finishes RemainPayActivity when the user confirms the SubmitDialog; nothing else happens on
 * confirm.
 */
package com.solvatro.app.ejianlian.activity;

import com.solvatro.app.ejianlian.view.SubmitDialog;

class SubmitDialogCallback implements SubmitDialog.SubmitConfirmListener {
    final RemainPayActivity activity;

    SubmitDialogCallback(RemainPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitConfirmed() {
        activity.finish();
    }
}
