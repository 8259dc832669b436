/*
 * Treats any non-null refund response as success. It hides loading, shows a RefundDialog and marks
 * the refund button as refunded and unclickable. One second later, RefundSuccessRunnable sends the
 * update broadcasts and closes the dialog.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Handler;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.view.RefundDialog;

class RefundResponseListener implements Response.Listener<String> {

    final RefundActivity activity;

    RefundResponseListener(RefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        onRefundSuccess(response);
    }

    public void onRefundSuccess(String response) {
        activity.dismissLoading();
        // A null response only hides the loading view.
        if (response != null) {
            RefundDialog dialog = new RefundDialog();
            dialog.show(activity.getSupportFragmentManager(), null);
            activity.refundButton.setBackground(activity.getResources().getDrawable(R.drawable.ic_refund_background_normal));
            activity.refundButton.setText(activity.getResources().getString(R.string.success_refund));
            new Handler().postDelayed(new RefundSuccessRunnable(this, dialog), 1000);
            // Clicks are blocked so the same refund cannot be sent again from this button.
            activity.refundButton.setClickable(false);
        }
    }
}
