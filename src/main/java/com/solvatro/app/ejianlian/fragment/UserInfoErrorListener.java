/*
 * Reports a failed user-info request for MeFragment through VolleyErrorHandler. It uses the
 * fragment's context field, not the fragment itself.
 */
package com.solvatro.app.ejianlian.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

/**
 * Handle request error
 *
 */
class UserInfoErrorListener implements Response.ErrorListener {
    final MeFragment fragment;

    UserInfoErrorListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(fragment.context, error);
    }
}
