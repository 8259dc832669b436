/*
 * Handles the health-record response: hides the loading indicator, parses the body into a
 * HealthBean through the shared JsonParser, and hands it to the activity to display.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.bean.HealthBean;
import com.solvatro.app.ejianlian.util.JsonParser;

class HealthAppointDetailListener implements Response.Listener<String>{

    final HealthAppointActivity activity;

    HealthAppointDetailListener(HealthAppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        showHealthDetail(response);
    }

    /**
     * Loading is closed first so it disappears before the view is filled.
     */
    public void showHealthDetail(String response){

        //1.关闭loading
        activity.dismissLoading();
        //2.加载健康档案
        HealthBean healthBean = JsonParser.getInstance(activity).parseHealthFromJson(response);
        //3.显示响应的健康信息
        activity.showHealthInfo(healthBean);
    }
}
