/*
 * Dispatches messages for MemberInfoActivity's upload flow: code 3 toasts the error string,
 * ACCESS_TOKEN_OK passes the message string to uploadFile, and ACCESS_TOKEN_ERROR toasts a fixed
 * text.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Handler;
import android.os.Message;

import com.solvatro.app.ejianlian.util.ToastUtils;
import com.solvatro.app.ejianlian.util.UploadUtil;

class MemberInfoHandler extends Handler{
    final MemberInfoActivity activity;

    MemberInfoHandler(MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Checked first, so if an UploadUtil code ever equals 3 this branch wins; any unmatched
        // code is ignored.
        if (msg.what == 3) {// 出错时的通知
            String errMsg = (String) msg.obj;
            ToastUtils.showToast(activity, errMsg);
        } else if (msg.what == UploadUtil.ACCESS_TOKEN_OK) {
            String message = (String) msg.obj;
            activity.uploadFile(message);
        } else if (msg.what == UploadUtil.ACCESS_TOKEN_ERROR) { // access token 出错的通知
            ToastUtils.showToast(activity, "access token error");
        }
    }

}
