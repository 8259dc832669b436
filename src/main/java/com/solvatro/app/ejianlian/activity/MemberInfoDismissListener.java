package com.solvatro.app.ejianlian.activity;

import android.view.View;

class MemberInfoDismissListener implements View.OnClickListener{

    final MemberInfoActivity activity;

    MemberInfoDismissListener(MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
