/*
 * Closes the member info photo popup without taking any other action.
 */
package com.solvatro.app.ejianlian.activity;

import android.view.View;

class MemberInfoPhotoCancelListener implements View.OnClickListener {

    final MemberInfoActivity activity;

    MemberInfoPhotoCancelListener(MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
