/*
 * After every scroll change, reports whether the viewport's bottom edge has reached the first
 * child's measured height. Nothing is reported while no listener is set or the view has no child.
 */
package com.solvatro.app.ejianlian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView telling its listener on each scroll whether its content's bottom is reached.
 */
public class PageScrollView extends ScrollView {

    private OnScrollToBottomListener listener;

    public PageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollToBottomListener(OnScrollToBottomListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null && getChildCount() > 0) {
            // For example, with a 2000px child and an 800px view, this reports true once t reaches
            // 1200. It reports on every scroll, not only when the state changes.
            listener.onScrollToBottom(t + getHeight() >= getChildAt(0).getMeasuredHeight());
        }
    }

    public interface OnScrollToBottomListener {
        void onScrollToBottom(boolean isBottom);
    }
}
