/*
 * Handles the camera choice in the member info popup by closing the popup first. On API 23 and
 * above it goes through the activity's permission request; older versions call takePhoto straight
 * away with 10.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Build;
import android.view.View;

class MemberInfoCameraClickListener implements View.OnClickListener {

    final MemberInfoActivity activity;

    MemberInfoCameraClickListener(MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestCameraPermission();
        } else {
            activity.photoPicker.takePhoto(10);
        }
    }
}
