package com.solvatro.app.ejianlian.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.activity.AppointActivity;
import com.solvatro.app.ejianlian.activity.HealthAppointActivity;
import com.solvatro.app.ejianlian.activity.LessonAppointActivity;
import com.solvatro.app.ejianlian.util.UserUtil;

/**
 * Popup of the order tab: 课程预约 (lesson list), 体测预约 (health check) and 训练预约 (free training).
 * The two that make an order need a logged-in user with a bound mobile, as LessonDetailActivity's booking does.
 */
public class OrderPopup extends PopupWindow implements View.OnClickListener {

    private final Activity activity;

    public OrderPopup(Activity activity) {
        // Passing true makes the popup focusable, so it takes key events and the back key
        // dismisses it.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_order, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        View view = getContentView();
        view.findViewById(R.id.tv_order_lesson).setOnClickListener(this);
        view.findViewById(R.id.tv_order_health).setOnClickListener(this);
        view.findViewById(R.id.tv_order_training).setOnClickListener(this);
        // a background lets a touch outside dismiss the popup
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupBottomStyle);
    }

    /** Shows the popup just above the tab bar holding the anchor. */
    public void show(View anchor) {
        // With BOTTOM gravity the y offset counts up from the window's bottom. An anchor 50px tall
        // puts the popup's bottom edge 50px up.
        showAtLocation(anchor, Gravity.BOTTOM, 0, anchor.getHeight());
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed for every item, even when the login or binding screen opens
        // instead.
        dismiss();
        // The lesson list opens without any login check.
        if (v.getId() == R.id.tv_order_lesson) {
            activity.startActivity(new Intent(activity, LessonAppointActivity.class));
        } else if (UserUtil.isLoggedIn(activity, true) && UserUtil.isMobileBound(activity, true)) {
            if (v.getId() == R.id.tv_order_health) {
                activity.startActivity(new Intent(activity, HealthAppointActivity.class));
            } else {
                Intent intent = new Intent(activity, AppointActivity.class);
                intent.putExtra("orderType", "productOrder");
                activity.startActivity(intent);
            }
        }
    }
}
