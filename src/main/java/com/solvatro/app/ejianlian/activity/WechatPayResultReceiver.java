/*
 * Shows the outcome of a WeChat payment on AliPayActivity. On a wechat_pay_result broadcast it
 * opens a RefundDialog titled according to the result code and stores it in noticeDialog. One
 * second later it sends the same code to activity.handler.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.solvatro.app.ejianlian.receiver.UpdateReceiver;
import com.solvatro.app.ejianlian.view.RefundDialog;

class WechatPayResultReceiver extends UpdateReceiver {
    final AliPayActivity activity;

    WechatPayResultReceiver(AliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if ("wechat_pay_result".equals(intent.getAction())) {
            // getInt without a default returns 0 for a missing key, which takes the first title
            // branch.
            int errorCode = intent.getExtras().getInt("wechat_pay_result");
            activity.noticeDialog = new RefundDialog();
            Bundle bundle = new Bundle();
            // Codes 0, -1 and -2 each pick a title; any other code leaves the bundle without a
            // title.
            switch (errorCode) {
                case 0:
                    bundle.putString("title", "恭喜您，支付成功!");
                    break;
                case -1:
                    bundle.putString("title", "支付失败");
                    break;
                case -2:
                    bundle.putString("title", "支付取消");
                    break;
            }
            activity.noticeDialog.setArguments(bundle);
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.add(activity.noticeDialog, "loading");
            ft.commitAllowingStateLoss();
            // The code becomes the message's what value. The codes 0, -1 and -2 differ from the 1
            // used by AliPayTask.
            activity.handler.sendEmptyMessageDelayed(errorCode, 1000);
        }
    }
}
