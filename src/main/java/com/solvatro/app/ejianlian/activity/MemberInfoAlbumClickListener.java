/*
 * Closes the photo popup and, on API level 23 or higher, asks the activity to request storage
 * permission; below that it calls photoPicker.takePhoto(11) directly.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Build;
import android.view.View;

class MemberInfoAlbumClickListener implements View.OnClickListener {
    final MemberInfoActivity activity;

    MemberInfoAlbumClickListener(MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        // Runtime permissions start at API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            //6.0及以上先申请权限
            activity.requestStoragePermission();
        } else {
            //小于6.0版本
            //拍照选择头像
            activity.photoPicker.takePhoto(11);
        }
    }
}
