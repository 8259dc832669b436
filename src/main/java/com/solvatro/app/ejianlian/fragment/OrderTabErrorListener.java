/*
 * On a failed order request, ends OrderTabFragment's pull-to-refresh and loading dialog, then
 * hands the error to VolleyErrorHandler.
 */
package com.solvatro.app.ejianlian.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

/**
 * Handle request error
 *
 */
class OrderTabErrorListener implements Response.ErrorListener {
    final OrderTabFragment fragment;

    OrderTabErrorListener(OrderTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // stop refreshing
        fragment.orderList.onRefreshComplete();
        // dismiss loading
        fragment.dismissLoading();
        // The indicators are cleared before the error is reported, so a failure never leaves the
        // list spinning.
        VolleyErrorHandler.handleError(fragment.context, error);
    }
}
