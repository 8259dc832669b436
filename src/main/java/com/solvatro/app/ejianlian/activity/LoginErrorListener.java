/*
 * Volley error callback for login requests on LoginActivity; each failure is handed to
 * VolleyErrorHandler and no other state changes.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class LoginErrorListener implements Response.ErrorListener{

    final LoginActivity activity;

    LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(activity, error);
    }
}
