/*
 * Turns payment-result messages into on-screen feedback for the pay activity. A message with what
 * 1 carries the raw result string, and AliPayResultParser reads a status from it. Status "9000"
 * shows a success dialog, sends a local "update_order" broadcast and hands off to
 * AliPaySuccessRunnable one second later. "8000" shows a toast, and any other status shows a
 * failure dialog that closes itself after one second. Messages 0, 2, -1 and -2 only close the
 * activity's notice dialog, and 0 also broadcasts "close_activity" for the order.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.AliPayResultParser;
import com.solvatro.app.ejianlian.view.RefundDialog;

class AliPayResultHandler extends Handler {

    /**
     * Shared with AliPaySuccessRunnable, which reads orderId from it and finishes it.
     */
    final AliPayActivity activity;

    AliPayResultHandler(AliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // The loading view is shown here and dismissed first in each of the three status
                // branches, so each branch leaves it closed.
                activity.showLoading();
                AliPayResultParser payResult = new AliPayResultParser((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.dismissLoading();
                    final RefundDialog successDialog = new RefundDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "恭喜您，支付成功!");
                    successDialog.setArguments(bundle);
                    FragmentManager manager = activity.getSupportFragmentManager();
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.add(successDialog, "loading");
                    // commitAllowingStateLoss lets the dialog be added even after the activity has
                    // saved its state, where a plain commit would throw.
                    ft.commitAllowingStateLoss();
                    Intent intent = new Intent("update_order");
                    intent.putExtra("orderId", activity.orderId);
                    intent.putExtra("update_order_type", "order_update_pay");
                    // This goes through LocalBroadcastManager, so only receivers registered with
                    // the same local manager get the order update. The "close_activity" broadcasts
                    // elsewhere go through the system-wide sendBroadcast instead.
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                    // A Handler made here posts to this thread's looper. After 1000 ms the
                    // runnable closes the dialog and then the activity.
                    new Handler().postDelayed(new AliPaySuccessRunnable(this, successDialog), 1000);
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    // “8000”表示支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        activity.dismissLoading();
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值视为支付失败
                        activity.dismissLoading();
                        final RefundDialog dialog = new RefundDialog();
                        Bundle args = new Bundle();
                        args.putString("title", "支付失败");
                        args.putInt("imageId", R.drawable.ic_money_no_enough);
                        dialog.setArguments(args);
                        FragmentManager fm = activity.getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.add(dialog, "loading");
                        ft.commitAllowingStateLoss();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 1000);
                    }
                }
                break;
            }
            case 0:
                activity.noticeDialog.dismiss();
                // Besides closing the notice dialog, case 0 tells other screens by a global
                // broadcast to close for this orderId.
                Intent intent = new Intent("close_activity");
                intent.putExtra("orderId", activity.orderId);
                activity.sendBroadcast(intent);
                break;
            case 2:
            case -1:
            case -2:
                activity.noticeDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
