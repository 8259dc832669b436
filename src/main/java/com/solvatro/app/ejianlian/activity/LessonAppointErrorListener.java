/*
 * On a failed lesson-list request, ends the list's refresh state and hides the loading indicator
 * before reporting the error through VolleyErrorHandler, so neither progress display stays
 * visible.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class LessonAppointErrorListener implements Response.ErrorListener{

    final LessonAppointActivity activity;

    LessonAppointErrorListener(LessonAppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //停止加载
        activity.lessonList.onRefreshComplete();
        //关闭loading
        activity.dismissLoading();
        VolleyErrorHandler.handleError(activity, error);
    }
}
