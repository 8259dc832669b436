/*
 * Receives the result of an app update check for SportFragment, shows the update note in a dialog,
 * and on confirmation starts DownLoadService with the received AppBean. The same object serves as
 * both the check callback and the dialog's confirm listener.
 */
package com.solvatro.app.ejianlian.fragment;

import android.content.Intent;

import com.solvatro.app.ejianlian.bean.AppBean;
import com.solvatro.app.ejianlian.service.DownLoadService;
import com.solvatro.app.ejianlian.util.AppUtils;
import com.solvatro.app.ejianlian.view.AppUpDataDialog;

/**
 * SportFragment update check: offers the new version and downloads it on confirm
 *
 */
class AppUpdateListener implements AppUtils.AppInfoListener, AppUpDataDialog.OnConfirmListener {
    final SportFragment fragment;
    private AppBean appBean;

    AppUpdateListener(SportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(AppBean appBean) {
        // Kept so that onConfirm, which runs later from the dialog, can hand this bean to the
        // download service.
        this.appBean = appBean;
        AppUpDataDialog dialog = new AppUpDataDialog(appBean.getUpdateNote());
        dialog.show(fragment.getActivity().getSupportFragmentManager(), null);
        dialog.setListener(this);
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(fragment.context, DownLoadService.class);
        intent.putExtra("appbean", appBean);
        fragment.context.startService(intent);
    }
}
