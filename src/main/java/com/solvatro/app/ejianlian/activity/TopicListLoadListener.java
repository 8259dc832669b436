/*
 * Handles a loaded topic-list page for TopicActivity. It ends the refresh state and hides the
 * loading indicator first, then parses the page into a map.
 */
package com.solvatro.app.ejianlian.activity;

import java.util.HashMap;

import com.solvatro.app.ejianlian.util.JsonParser;

class TopicListLoadListener implements com.android.volley.Response.Listener<String> {
    final TopicActivity activity;

    TopicListLoadListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        onTopicsLoaded(response);
    }

    public void onTopicsLoaded(String response) {
        activity.refreshListView.onRefreshComplete();
        activity.dismissLoading();
        // 解析话题列表
        HashMap<String, Object> topicMap = JsonParser.getInstance(activity).parseTopicList(response);
        // The parsed map is passed to handleTopicList as is, without a null check.
        activity.handleTopicList(topicMap);
    }
}
