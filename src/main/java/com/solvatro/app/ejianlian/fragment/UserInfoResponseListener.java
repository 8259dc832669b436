/*
 * Parses a response into a UserBean with JsonParser and shows it through MeFragment.showUserInfo,
 * the same method LoginReceiver uses after a login.
 */
package com.solvatro.app.ejianlian.fragment;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.bean.UserBean;
import com.solvatro.app.ejianlian.util.JsonParser;

/**
 * Handle request success: the user's information
 * 
 */
class UserInfoResponseListener implements Response.Listener<String> {
    final MeFragment fragment;

    UserInfoResponseListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        UserBean user = JsonParser.getInstance(fragment.context).parseUserFromJson(response);
        fragment.showUserInfo(user);
    }

}
