/*
 * Error callback for loading the member profile; every Volley failure goes to VolleyErrorHandler,
 * and nothing on the screen is changed or reset.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class MemberInfoLoadErrorListener implements Response.ErrorListener{

    final MemberInfoActivity activity;

    MemberInfoLoadErrorListener(MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(activity, error);
    }
}
