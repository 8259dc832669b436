/*
 * On a failed create-order request, hides the activity's loading indicator and then lets
 * VolleyErrorHandler report the error.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class CreateOrderErrorListener implements Response.ErrorListener{

    final CreateOrderActivity activity;

    CreateOrderErrorListener(CreateOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Without this the loading indicator would stay up after a failure.
        activity.dismissLoading();
        VolleyErrorHandler.handleError(activity, error);
    }

}
