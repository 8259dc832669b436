/*
 * Parses the topic-category response into a TopicCategoryBean and passes it straight to
 * TopicActivity.bindCategory. There is no null check and no change to the loading indicator.
 * onResponse only forwards to onCategoryLoaded.
 */
package com.solvatro.app.ejianlian.activity;

import com.solvatro.app.ejianlian.bean.TopicCategoryBean;
import com.solvatro.app.ejianlian.util.JsonParser;

class TopicCategoryLoadListener implements com.android.volley.Response.Listener<String> {
    final TopicActivity activity;

    TopicCategoryLoadListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        onCategoryLoaded(response);
    }

    public void onCategoryLoaded(String response) {
        TopicCategoryBean category = JsonParser.getInstance(activity).parseTopicCategoryFromJson(response);
        activity.bindCategory(category);
    }
}
