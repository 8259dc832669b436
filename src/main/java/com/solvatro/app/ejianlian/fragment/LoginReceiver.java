/*
 * Updates MeFragment when a "login" extra arrives: "login_in" shows the user carried in the
 * "userInfo" extra, and "login_out" clears the stored account preferences and the fragment's user
 * fields. Any other value, or none, leaves everything unchanged.
 */
package com.solvatro.app.ejianlian.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solvatro.app.ejianlian.bean.UserBean;
import com.solvatro.app.ejianlian.receiver.UpdateReceiver;
import com.solvatro.app.ejianlian.util.PrefsUtils;

/**
 * MeFragment login state receiver ("update_login": "login_in" / "login_out")
 *
 */
class LoginReceiver extends UpdateReceiver {
    final MeFragment fragment;

    LoginReceiver(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String login = intent.getStringExtra("login");
        if ("login_in".equals(login)) {
            // logged in: show the user
            fragment.loginText.setVisibility(View.GONE);
            fragment.loginContainer.setVisibility(View.VISIBLE);
            UserBean user = (UserBean) intent.getSerializableExtra("userInfo");
            fragment.showUserInfo(user);
        } else if ("login_out".equals(login)) {
            // logged out: forget the user
            PrefsUtils.putLong(context, "uid", 0L);
            PrefsUtils.putString(context, "mobile", "");
            PrefsUtils.putString(context, "icon", "");
            PrefsUtils.putString(context, "nickName", "");
            PrefsUtils.putString(context, "sex", "");
            PrefsUtils.putString(context, "birthday", "");
            PrefsUtils.putString(context, "plat_name", "");
            PrefsUtils.putString(context, "job", "");
            // Reset directly as well, because userId is otherwise re-read from preferences only in
            // onResume; requests built in the meantime would still send the old id.
            fragment.userId = 0;
            fragment.loginContainer.setVisibility(View.GONE);
            fragment.loginText.setVisibility(View.VISIBLE);
            fragment.orderNum.setText("");
            fragment.newsNum.setText("");
            fragment.balance.setText("");
        }
    }
}
