/*
 * Turns the login response into a UserBean. When one is parsed, VCodeLoginActivity saves it and
 * then announces the login.
 */
package com.solvatro.app.ejianlian.activity;

import com.solvatro.app.ejianlian.bean.UserBean;
import com.solvatro.app.ejianlian.util.JsonParser;

class VCodeLoginListener implements com.android.volley.Response.Listener<String> {
    final VCodeLoginActivity activity;

    VCodeLoginListener(VCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        onUserLoaded(response);
    }

    public void onUserLoaded(String response) {
        UserBean user = JsonParser.getInstance(activity).parseUserFromJson(response);
        if (user != null) {
            // 保存个人信息
            activity.saveUserInfo(user);
            // This runs only after saveUserInfo. A null user triggers neither call, so a failed
            // parse changes nothing here.
            activity.notifyLoginSuccess(user);
        }
    }
}
