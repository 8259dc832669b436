/*
 * Message handler for the authorization flow in LoginActivity: code 2 passes the login info to
 * authenticate, codes 3 and 4 show cancel and failure toasts, and other codes are ignored.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Handler;
import android.os.Message;

import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.util.ToastUtils;

import java.util.HashMap;

class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2: // 授权完成
                // For code 2, msg.obj must be a HashMap, or the cast fails with
                // ClassCastException.
                HashMap<String, Object> loginInfo = (HashMap<String, Object>) msg.obj;
                activity.authenticate(loginInfo);
                break;
            case 3: // 取消授权
                ToastUtils.showToast(activity, R.string.auth_cancel);
                break;
            case 4: // 授权失败
                ToastUtils.showToast(activity, R.string.auth_error);
                break;
            default:
                break;
        }
    }
}
