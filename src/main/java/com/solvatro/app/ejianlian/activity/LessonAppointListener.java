/*
 * On a lesson-list response, ends the list's refresh state, hides the loading indicator, parses
 * the body into a raw HashMap with JsonParser and passes it to showLessons.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.util.JsonParser;

import java.util.HashMap;

class LessonAppointListener implements Response.Listener<String>{

    final LessonAppointActivity activity;

    LessonAppointListener(LessonAppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        showLessonList(response);
    }

    public void showLessonList(String response){

        //停止加载
        activity.lessonList.onRefreshComplete();
        //关闭loading
        activity.dismissLoading();
        //获取数据
        HashMap returnMap = JsonParser.getInstance(activity).parseLessonList(response);
        // The map is untyped, so its keys and value types are set by parseLessonList and read by
        // showLessons.
        activity.showLessons(returnMap);
    }
}
