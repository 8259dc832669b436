package com.solvatro.app.ejianlian.activity;

import android.os.Handler;
import android.os.Message;

import com.solvatro.app.ejianlian.util.ToastUtils;
import com.solvatro.app.ejianlian.util.UploadUtil;

class PublishTopicHandler extends Handler {

    final PublishTopicActivity activity;

    PublishTopicHandler(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 3 ends the upload. It clears uploading, which makes PublishTopicResponseListener
        // skip its success path, then shows the message text as a toast and hides loading.
        if (msg.what == 3) {
            activity.uploading = false;
            ToastUtils.showToast(activity, (String) msg.obj);
            activity.dismissLoading();
        } else if (msg.what == UploadUtil.ACCESS_TOKEN_OK) {
            String accessToken = (String) msg.obj;
            // A good token goes straight to uploadPhotos. A token error only shows a toast and
            // hides loading, leaving uploading unchanged.
            activity.uploadPhotos(accessToken);
        } else if (msg.what == UploadUtil.ACCESS_TOKEN_ERROR) {
            ToastUtils.showToast(activity, "access token error");
            activity.dismissLoading();
        }
    }
}
