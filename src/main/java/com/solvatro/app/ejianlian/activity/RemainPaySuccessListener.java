/*
 * Handles a successful balance payment for RemainPayActivity. It hides the loading indicator and
 * shows a RefundDialog with a fixed title. One second later, DismissAndFinishTask sets the result,
 * dismisses the dialog and finishes the activity.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;

import com.solvatro.app.ejianlian.view.RefundDialog;

class RemainPaySuccessListener implements com.android.volley.Response.Listener<String> {
    final RemainPayActivity activity;

    RemainPaySuccessListener(RemainPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        onPaySuccess(response);
    }

    public void onPaySuccess(String response) {
        activity.dismissLoading();
        RefundDialog dialog = new RefundDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", "恭喜您，支付成功!");
        dialog.setArguments(bundle);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(dialog, "loading");
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state. The cost is that the dialog may be lost on restore.
        ft.commitAllowingStateLoss();
        // This Handler binds to the looper of the thread that delivers the response.
        Handler handler = new Handler();
        handler.postDelayed(new DismissAndFinishTask(this, dialog), 1000);
    }
}
