/*
 * When the update dialog is confirmed, starts DownLoadService with the AppBean stored on the
 * options activity, under the "appbean" extra. It reaches the activity through the check listener
 * that created it.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Intent;

import com.solvatro.app.ejianlian.service.DownLoadService;
import com.solvatro.app.ejianlian.view.AppUpDataDialog;

class OptionsUpdateDownloadListener implements AppUpDataDialog.OnConfirmListener {

    final OptionsUpdateCheckListener parent;

    OptionsUpdateDownloadListener(OptionsUpdateCheckListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(parent.activity, DownLoadService.class);
        intent.putExtra("appbean", parent.activity.appBean);
        parent.activity.startService(intent);
    }
}
