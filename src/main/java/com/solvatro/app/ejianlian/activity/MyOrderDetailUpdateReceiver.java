/*
 * Reloads the order detail screen when an update broadcast arrives. After the base UpdateReceiver
 * handling, it writes the "orderId" extra into the activity (0 if absent) and then calls
 * loadOrderDetail, so the reload uses the broadcast's order.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solvatro.app.ejianlian.receiver.UpdateReceiver;

class MyOrderDetailUpdateReceiver extends UpdateReceiver {

    final MyOrderDetailActivity activity;

    MyOrderDetailUpdateReceiver(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Bundle bundle = intent.getExtras();
        activity.orderId = bundle.getInt("orderId", 0);
        activity.loadOrderDetail();
    }
}
