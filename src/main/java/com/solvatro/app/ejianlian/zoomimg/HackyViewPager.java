/*
 * Wraps ViewPager touch interception. IllegalArgumentException and ArrayIndexOutOfBoundsException
 * from the base class are caught, and such events are reported as not intercepted, so they pass on
 * to the child view instead of escaping.
 */
package com.solvatro.app.ejianlian.zoomimg;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean retval = false;
        try {
            retval = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // treated as not intercepted
        } catch (ArrayIndexOutOfBoundsException e) {
            // treated as not intercepted
        }
        return retval;
    }
}
