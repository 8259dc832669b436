/*
 * Handles the publish response by hiding the loading view. Only while the activity's uploading
 * flag is still set does it clear the photo id map, show a success toast and close the screen. If
 * PublishTopicHandler has already cleared the flag, the screen stays open.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.util.ToastUtils;

class PublishTopicResponseListener implements Response.Listener<String> {

    final PublishTopicActivity activity;

    PublishTopicResponseListener(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        onPublished(response);
    }

    public void onPublished(String response) {
        activity.dismissLoading();
        if (activity.uploading) {
            activity.photoIdMap.clear();
            ToastUtils.showToast(activity, "发布成功!");
            activity.finish();
        }
    }
}
