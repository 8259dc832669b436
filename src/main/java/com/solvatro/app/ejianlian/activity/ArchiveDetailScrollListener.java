/*
 * Switches the detail screen's title bar between transparent and the main tab colour as the detail
 * list scrolls. It does this by estimating how far the list has moved past its header view.
 */
package com.solvatro.app.ejianlian.activity;

import android.widget.AbsListView;

import com.solvatro.app.ejianlian.R;

class ArchiveDetailScrollListener implements AbsListView.OnScrollListener {
    final ArchiveDetailActivity archiveDetailActivity;

    ArchiveDetailScrollListener(ArchiveDetailActivity archiveDetailActivity) {
        this.archiveDetailActivity = archiveDetailActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Runs on every scroll frame. Until headView exists it returns without touching the title bar,
     * so the bar keeps its current colour.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        int firstVisiblePosition = archiveDetailActivity.detailListView.getFirstVisiblePosition(); // first visible position
        if (archiveDetailActivity.headView == null) {
            return;
        }
        // The threshold is recomputed each time from the header's current height, so a header that
        // changes size later is still handled. Example: a 400 px header gives 350.
        archiveDetailActivity.titleBarThreshold = archiveDetailActivity.headView.getHeight() - 50; // threshold for the title bar color
        int dist = -archiveDetailActivity.headView.getTop(); // top is negative
        // Every row above the first visible one is counted as one header height. Example: position
        // 0 with the header top at -360 gives 360, which is at least 350, so the title bar takes
        // the tab colour.
        int allHeight = firstVisiblePosition * archiveDetailActivity.headView.getHeight();
        allHeight += dist; // scroll total dist
        if (allHeight >= archiveDetailActivity.titleBarThreshold) { // beyond threshold
            archiveDetailActivity.titleBar
                    .setBackgroundColor(archiveDetailActivity.getResources()
                            .getColor(R.color.bg_main_tab));
        } else {
            archiveDetailActivity.titleBar
                    .setBackgroundColor(archiveDetailActivity.getResources()
                            .getColor(R.color.transparent));
        }
    }
}
