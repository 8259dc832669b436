package com.solvatro.app.ejianlian.activity;

import android.view.View;

class MemberInfoDismissListener2 implements View.OnClickListener {

    final MemberInfoActivity activity;

    MemberInfoDismissListener2(MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
