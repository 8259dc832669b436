/*
 * Confirm callback for MainActivity's submit dialog; confirming calls exit on the MyApplication
 * instance, and the activity reference is not used.
 */
package com.solvatro.app.ejianlian.activity;

import com.solvatro.app.ejianlian.MyApplication;
import com.solvatro.app.ejianlian.view.SubmitDialog;

class MainSubmitListener implements SubmitDialog.SubmitConfirmListener{
    final MainActivity activity;

    MainSubmitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitConfirmed() {
        MyApplication.getInstance().exit();
    }
}
