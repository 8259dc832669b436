/*
 * When a birthday is picked, shows it as yyyy-MM-dd and sends the same string to saveUser with
 * type 4; in MemberInfoUpdateRequest, type 4 puts the value under birthday.
 */
package com.solvatro.app.ejianlian.activity;

import com.solvatro.app.ejianlian.util.DateUtils;
import com.solvatro.app.ejianlian.view.slidedatetimepicker.DateTimeSelectListener;

import java.util.Date;

class MemberInfoDateListener extends DateTimeSelectListener{

    final MemberInfoActivity activity;

    MemberInfoDateListener(MemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Date selectDate) {

        //显示在页面上
        activity.birthText.setText(DateUtils.formatDate(selectDate, "yyyy-MM-dd"));
        //保存数据到网络上，4 表示更新生日
        activity.saveUser(DateUtils.formatDate(selectDate, "yyyy-MM-dd"), 4);
    }
}
