/*
 * Switches SportDetailActivity's title bar between two looks as the detail list scrolls. Past a
 * distance scaled by density, it shows the bottom view, the title text and a white bar with a
 * black back icon. Otherwise it hides those views and restores the mask background with a white
 * back icon.
 */
package com.solvatro.app.ejianlian.activity;

import android.view.View;
import android.widget.AbsListView;

import com.solvatro.app.ejianlian.R;

class SportDetailScrollListener implements AbsListView.OnScrollListener {
    final SportDetailActivity activity;

    SportDetailScrollListener(SportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position is read straight from detailListView and headView; the callback's own arguments
        // are not used.
        int currentPos = activity.detailListView.getFirstVisiblePosition();
        // The threshold scales with density and is truncated to an int: density 3.0 gives 830, and
        // density 2.0 gives 553.
        int threshold = (int) (830 * activity.density / 3.0);
        int headTop = activity.headView.getTop();
        // Example: first visible position 0 and a head top of -600 give scrolled = 600. At density
        // 3.0 that is below 830, so the else branch runs.
        int scrolled = -headTop + currentPos * activity.headView.getHeight();
        if (scrolled >= threshold) {
            activity.bottomView.setVisibility(View.VISIBLE);
            activity.titleView.setVisibility(View.VISIBLE);
            activity.titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.titleView.setText(activity.getResources().getString(R.string.project_detail));
            activity.leftIndicView.setImageResource(R.drawable.ic_back_black);
        } else {
            activity.bottomView.setVisibility(View.GONE);
            activity.titleView.setVisibility(View.GONE);
            activity.leftIndicView.setImageResource(R.drawable.ic_back_white);
            activity.titleLayout.setBackground(activity.getResources().getDrawable(R.drawable.mask));
        }
    }
}
