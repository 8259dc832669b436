/*
 * Click handler that only dismisses the activity's popupWindow; no value is saved and no request
 * is sent.
 */
package com.solvatro.app.ejianlian.activity;

import android.view.View;

class MemberInfoSexCancelListener implements View.OnClickListener{

    final MemberInfoActivity activity;

    MemberInfoSexCancelListener(MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
