/*
 * Handles the male choice in the popup: closes it, shows "男" in the sex field, and saves the same
 * label through saveUser with 3.
 */
package com.solvatro.app.ejianlian.activity;

import android.view.View;

class MemberInfoMaleClickListener implements View.OnClickListener {

    final MemberInfoActivity activity;

    MemberInfoMaleClickListener(MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.sexText.setText("男");
        activity.saveUser("男", 3);
    }
}
