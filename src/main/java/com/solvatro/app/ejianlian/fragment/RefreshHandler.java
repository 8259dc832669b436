/*
 * Handler that ends OrderTabFragment's pull-to-refresh when it gets message 0; messages with any
 * other what value are ignored.
 */
package com.solvatro.app.ejianlian.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * stops OrderTabFragment's pull-to-refresh after the pull callback has returned
 *
 */
class RefreshHandler extends Handler {
    final OrderTabFragment fragment;

    RefreshHandler(OrderTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            fragment.orderList.onRefreshComplete();
        }
    }
}
