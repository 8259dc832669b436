/*
 * On a failed lesson-detail request, dismisses the loading indicator and then reports the error
 * via VolleyErrorHandler, leaving the activity open.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class LessonDetailErrorListener implements Response.ErrorListener{

    final LessonDetailActivity activity;

    LessonDetailErrorListener(LessonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //关闭loading
        activity.dismissLoading();
        VolleyErrorHandler.handleError(activity, error);
    }
}
