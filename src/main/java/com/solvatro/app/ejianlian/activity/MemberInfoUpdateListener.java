/*
 * Handles a profile-update response: when it parses into a non-null UserBean, saves the changed
 * field locally with saveUserField and empties the params map it was given.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.bean.UserBean;
import com.solvatro.app.ejianlian.util.JsonParser;

import java.util.HashMap;

class MemberInfoUpdateListener implements Response.Listener<String> {

    final MemberInfoActivity activity;
    private final String value;
    private final int type;
    private final HashMap params;

    MemberInfoUpdateListener(MemberInfoActivity activity, String value, int type, HashMap params) {
        this.activity = activity;
        this.value = value;
        this.type = type;
        this.params = params;
    }

    @Override
    public void onResponse(String response) {
        onMemberUpdated(response);
    }

    public void onMemberUpdated(String json_update_return) {
        //解析用户信息
        UserBean userBean = JsonParser.getInstance(activity).parseUserProfile(json_update_return);

        // Clearing stops one update's field from riding along with the next if the map is reused;
        // when parsing yields null, nothing is saved and the map is left as is.
        if (userBean != null) {
            //1.保存到本地
            activity.saveUserField(value, type);
            //2.清空传递到网络上的值
            params.clear();
        }
    }
}
