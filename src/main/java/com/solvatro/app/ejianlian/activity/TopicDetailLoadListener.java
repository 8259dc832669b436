/*
 * Parses the topic-detail response into a TopicBean and passes it to
 * TopicDetailActivity.showTopicDetail with no null check. onResponse only forwards to
 * onTopicLoaded.
 */
package com.solvatro.app.ejianlian.activity;

import com.solvatro.app.ejianlian.bean.TopicBean;
import com.solvatro.app.ejianlian.util.JsonParser;

class TopicDetailLoadListener implements com.android.volley.Response.Listener<String> {
    final TopicDetailActivity activity;

    TopicDetailLoadListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        onTopicLoaded(response);
    }

    public void onTopicLoaded(String response) {
        TopicBean topic = JsonParser.getInstance(activity).parseTopicFromJson(response);
        activity.showTopicDetail(topic);
    }
}
