/*
 * On a lesson-detail response, hides the loading indicator, parses the body into a LessonBean
 * through the shared JsonParser instance, and passes it to showLesson for display.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.bean.LessonBean;
import com.solvatro.app.ejianlian.util.JsonParser;

class LessonDetailListener implements Response.Listener<String>{

    final LessonDetailActivity activity;

    LessonDetailListener(LessonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        showLessonDetail(response);

    }

    public void showLessonDetail(String response){
        //关闭loading
        activity.dismissLoading();
        //显示lesson detail的数据
        LessonBean lessonBean = JsonParser.getInstance(activity).parseLessonFromJson(response);
        // No check runs between parsing and display.
        activity.showLesson(lessonBean);
    }
}
