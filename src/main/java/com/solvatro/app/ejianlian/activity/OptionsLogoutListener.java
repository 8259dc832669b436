/*
 * On a confirmed logout, sends a local "update_login" broadcast whose "login" extra is
 * "login_out", for receivers on the same LocalBroadcastManager to act on. It then closes the
 * options screen.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.solvatro.app.ejianlian.view.SubmitDialog;

class OptionsLogoutListener implements SubmitDialog.SubmitConfirmListener {

    final OptionsActivity activity;

    OptionsLogoutListener(OptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitConfirmed() {
        //退出登陆
        Intent userIntent = new Intent("update_login");
        userIntent.putExtra("login", "login_out");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(userIntent);
        activity.finish();
    }
}
