/*
 * Parses the topic category response into a list of TopicCategoryBean and hands it to the publish
 * activity's setCategories. The list is not checked, so whatever the parser returns reaches the
 * activity.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.bean.TopicCategoryBean;
import com.solvatro.app.ejianlian.util.JsonParser;

import java.util.List;

class PublishTopicCategoryListener implements Response.Listener<String> {

    final PublishTopicActivity activity;

    PublishTopicCategoryListener(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        showTopicCategories(response);
    }

    public void showTopicCategories(String response) {
        List<TopicCategoryBean> list = JsonParser.getInstance(activity).parseTopicCategoryList(response);
        activity.setCategories(list);
    }
}
