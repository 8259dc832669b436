/*
 * Turns horizontal flings into month changes for an OnMonthSwipeListener and reports no other
 * gesture as handled.
 */
package com.solvatro.app.ejianlian.calendar;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 前后月份滑动监听器
 */
public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

	Context context;
	
	public OnMonthSwipeListener listener;
	
	public interface OnMonthSwipeListener {
		public void onPreviousMonth();
		public void onNextMonth();
	}
	
	public SwipeGestureListener(Context context) {
		this.context = context;
	}
	
	public void setListener(OnMonthSwipeListener listener) {
		this.listener = listener;
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return false;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		// Exceptions here, including any from the month callbacks, are swallowed.
		try {
			float distanceX = 0; 
			float distanceY = 0;
			float absVelocityX = 0;
			
			distanceY = Math.abs(e1.getY() - e2.getY());
			// Flings that move more than 150 pixels vertically are not treated as month swipes.
			if (distanceY > 150) return true;
			
			distanceX = e1.getX() - e2.getX();
			absVelocityX = Math.abs(velocityX);
			// A right-to-left fling of over 120 pixels at over 100 pixels per second shows the
			// next month; the same distance and speed left-to-right shows the previous one.
			if (distanceX > 120 && absVelocityX > 100) {
				if (listener != null) {
					listener.onNextMonth();
				}
			} else {
				distanceX = e2.getX() - e1.getX();
				if (distanceX > 120 && absVelocityX > 100) {
					if (listener != null) {
						listener.onPreviousMonth();
					}
				}
			}
		} catch (Exception e) {
			// ignored
		}
		return false;
	}
	
	@Override
	public boolean onDown(MotionEvent event) {
		// Returning false for the down event lets the grid process the touch itself as well.
		return false;
	}
	
	@Override
	public void onLongPress(MotionEvent event) {
	}
	
	@Override
	public void onShowPress(MotionEvent event) {
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		
		return false;
	}

}
