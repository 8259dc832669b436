/*
 * On a profile response, parses the body into a UserBean with the shared JsonParser and passes it
 * to the activity's showUser, with no null check in between.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.bean.UserBean;
import com.solvatro.app.ejianlian.util.JsonParser;

class MemberInfoLoadListener implements Response.Listener<String>{

    final MemberInfoActivity activity;

    MemberInfoLoadListener(MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        showMemberInfo(response);
    }

    public void showMemberInfo(String json_user){
        //解析json
        UserBean userBean = JsonParser.getInstance(activity).parseUserProfile(json_user);
        //显示用户信息
        activity.showUser(userBean);
    }
}
