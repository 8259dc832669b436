/*
 * On a login response, parses the body into a raw HashMap with the shared JsonParser and hands it
 * to the activity's saveUserInfo.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.util.JsonParser;

import java.util.HashMap;

class LoginResponseListener implements Response.Listener<String>{
    final LoginActivity activity;

    LoginResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        //保存信息到本地
        saveLoginResult(response);
    }

    public void saveLoginResult(String json_save_return){

        HashMap returnParams = JsonParser.getInstance(activity).parseLoginParams(json_save_return);

        // The map is passed unchecked, so its keys must match what parseLoginParams produces.
        activity.saveUserInfo(returnParams);

    }
}
