/*
 * Runs the Alipay SDK payment for activity.payInfo and posts the raw result string to
 * activity.handler as a message whose what is 1.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AliPayTask implements Runnable {
    final AliPayActivity activity;

    AliPayTask(AliPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(activity.payInfo, true);
        // PayTask.pay returns only after the payment flow ends. The result therefore reaches the
        // activity through its handler as what 1.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
