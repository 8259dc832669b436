/*
 * Handles the female choice in the popup: closes it, shows "女" in the sex field, and saves the
 * same label through saveUser with 3.
 */
package com.solvatro.app.ejianlian.activity;

import android.view.View;

class MemberInfoFemaleClickListener implements View.OnClickListener {

    final MemberInfoActivity activity;

    MemberInfoFemaleClickListener(MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        activity.sexText.setText("女");
        activity.saveUser("女", 3);
    }
}
