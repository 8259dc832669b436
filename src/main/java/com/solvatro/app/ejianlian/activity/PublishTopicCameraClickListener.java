/*
 * Handles the camera choice in the publish popup by closing the popup first. On Android M and
 * above it goes through the activity's camera permission request; below that it calls
 * cameraHelper.takePhoto with 10 at once.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Build;
import android.view.View;

class PublishTopicCameraClickListener implements View.OnClickListener {

    final PublishTopicActivity activity;

    PublishTopicCameraClickListener(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestCameraPermission();
        } else {
            activity.cameraHelper.takePhoto(10);
        }
    }
}
