/*
 * Switches the health-record title bar between two looks as the list scrolls: past a
 * density-scaled threshold it shows a white bar with title, shadow and dark back icon; before it,
 * a masked bar with a white back icon and no title.
 */
package com.solvatro.app.ejianlian.activity;

import android.view.View;
import android.widget.AbsListView;

import com.solvatro.app.ejianlian.R;

class HealthAppointScrollListener implements AbsListView.OnScrollListener {

    final HealthAppointActivity activity;

    HealthAppointScrollListener(HealthAppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Reads the list and head view from the activity instead of the callback arguments; the
     * threshold is 830 px at density 3.0 and 553 at density 2.0, since 553.33 is truncated.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //1.首先拿到第一个可见的控件
        int firstVisiblePosition = activity.appointList.getFirstVisiblePosition();
        //2.切换标题栏的临界高度
        int threshold = (int) (830.0F * activity.density / 3.0);
        //3.滚动的距离
        int scrolled = - activity.headView.getTop();
        //4.判断当前的位置
        if (firstVisiblePosition * activity.headView.getHeight() + scrolled >= threshold) {
            // Reached once position times head height plus the head's offset above the list meets
            // the threshold, e.g. position 0 with head top -900 at density 3.0.
            activity.shadowView.setVisibility(View.VISIBLE);
            activity.titleView.setVisibility(View.VISIBLE);
            activity.titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.titleView.setText(activity.getResources().getString(R.string.archive_detaile));
            activity.leftIndicator.setImageResource(R.drawable.ic_back_black);
        } else {
            // At the top, position 0 and head top 0 give 0, so this masked look applies.
            activity.shadowView.setVisibility(View.GONE);
            activity.titleView.setVisibility(View.GONE);
            activity.leftIndicator.setImageResource(R.drawable.ic_back_white);
            activity.titleLayout.setBackground(activity.getResources().getDrawable(R.drawable.mask));
        }
    }
}
