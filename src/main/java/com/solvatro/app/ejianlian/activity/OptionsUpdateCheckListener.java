/*
 * Receives the app version info and keeps it on the options activity. It shows an update dialog
 * with the update note and attaches a listener that starts the download when the user confirms.
 */
package com.solvatro.app.ejianlian.activity;

import com.solvatro.app.ejianlian.bean.AppBean;
import com.solvatro.app.ejianlian.util.AppUtils;
import com.solvatro.app.ejianlian.view.AppUpDataDialog;

class OptionsUpdateCheckListener implements AppUtils.AppInfoListener {

    final OptionsActivity activity;

    OptionsUpdateCheckListener(OptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AppBean appBean) {
        // This must be set before any confirm, because OptionsUpdateDownloadListener reads the
        // bean from the activity, not from this listener.
        activity.appBean = appBean;
        AppUpDataDialog dialog = new AppUpDataDialog(appBean.getUpdateNote());
        dialog.show(activity.getSupportFragmentManager(), null);
        dialog.setListener(new OptionsUpdateDownloadListener(this));
    }
}
