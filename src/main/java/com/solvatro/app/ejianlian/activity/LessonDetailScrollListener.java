/*
 * Toggles the lesson-detail title bar as the list scrolls: once the scrolled offset reaches a
 * screenScale-based threshold it shows a white bar with title, hidden view and dark back icon,
 * otherwise a masked bar with a white back icon.
 */
package com.solvatro.app.ejianlian.activity;

import android.view.View;
import android.widget.AbsListView;

import com.solvatro.app.ejianlian.R;

class LessonDetailScrollListener implements AbsListView.OnScrollListener {

    final LessonDetailActivity activity;

    LessonDetailScrollListener(LessonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Offset is the first visible position times the header height plus how far the header's top
     * sits above the list; with screenScale 3.0 the threshold is 830, with 1.5 it is 415.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        //判断滚动到顶部
        if (activity.lessonListView.getFirstVisiblePosition() * activity.headerView.getHeight() + -activity.headerView.getTop()
                >= (int)(830.0F*activity.screenScale/3.0)){
            // At the very top the offset is 0, so this branch is not taken until the header has
            // scrolled far enough.
            activity.hiddenView.setVisibility(View.VISIBLE);
            activity.titleText.setVisibility(View.VISIBLE);
            activity.titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.titleText.setText(activity.getResources().getString(R.string.lesson_detail));
            activity.leftIndicator.setImageResource(R.drawable.ic_back_black);
        }else{
            activity.hiddenView.setVisibility(View.GONE);
            activity.titleText.setVisibility(View.GONE);
            activity.leftIndicator.setImageResource(R.drawable.ic_back_white);
            activity.titleLayout.setBackground(activity.getResources().getDrawable(R.drawable.mask));
        }
    }
}
