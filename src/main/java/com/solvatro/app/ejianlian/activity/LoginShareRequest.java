/*
 * Volley request that sends a third-party login's profile: share id and platform, avatar, nickname
 * and sex from activity.userBean, plus birthday when present.
 */
package com.solvatro.app.ejianlian.activity;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class LoginShareRequest extends StringRequest {
    final LoginActivity activity;

    LoginShareRequest(LoginActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // Values are read from userBean when the body is built, so it must be populated before the
        // request is sent.
        params.put("shareId", activity.userBean.getShareUid());
        params.put("shareDevice", activity.userBean.getSharePlat());
        params.put("avatar", activity.userBean.getUserIcon());
        params.put("nickName",activity.userBean.getUserName());
        params.put("sex", activity.userBean.getSex());
        // A null or empty birthday leaves the key out of the form entirely.
        if (activity.userBean.getBirthday() != null && !TextUtils.isEmpty(activity.userBean.getBirthday()))
            params.put("birthday", activity.userBean.getBirthday());
        return params;
    }
}
