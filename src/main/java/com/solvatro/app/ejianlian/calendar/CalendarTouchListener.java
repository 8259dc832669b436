/*
 * Forwards every touch on the day grid to the fragment's gestureDetector and returns its result,
 * so false lets the grid handle the touch too.
 */
package com.solvatro.app.ejianlian.calendar;

import android.view.MotionEvent;
import android.view.View;

/**
 * 将日历网格的触摸事件交给手势检测器
 */
class CalendarTouchListener implements View.OnTouchListener {
	final CalendarFragment fragment;

	CalendarTouchListener(CalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return fragment.gestureDetector.onTouchEvent(event);
	}
}
