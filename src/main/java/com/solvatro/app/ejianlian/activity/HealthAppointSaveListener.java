package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.util.JsonParser;

class HealthAppointSaveListener implements Response.Listener<String>{

    final HealthAppointActivity activity;

    HealthAppointSaveListener(HealthAppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        saveHealthInfo(response);
    }

    public void saveHealthInfo(String json_save_result){

        activity.store = JsonParser.getInstance(activity).parseStoreBean(json_save_result);
    }
}
