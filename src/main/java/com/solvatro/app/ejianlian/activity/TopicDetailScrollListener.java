/*
 * Loads more comments on TopicDetailActivity when its PageScrollView reports reaching the bottom.
 */
package com.solvatro.app.ejianlian.activity;

import com.solvatro.app.ejianlian.view.PageScrollView;

class TopicDetailScrollListener implements PageScrollView.OnScrollToBottomListener {
    final TopicDetailActivity activity;

    TopicDetailScrollListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollToBottom(boolean isBottom) {
        // 当滚到底部时加载评论列表
        if (isBottom && activity.requestedCount != activity.loadedCount) {
            // Set before loading, so later bottom events are skipped until loadedCount changes.
            // Example: with loaded 10 and requested 0, comments load once and requested becomes
            // 10.
            activity.requestedCount = activity.loadedCount;
            activity.loadCommentList();
        }
    }
}
