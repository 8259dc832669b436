/*
 * Ends a topic list load: stops the pull-to-refresh indicator and hides the loading view. It then
 * parses the response into a map with JsonParser and gives that map to the activity's showTopics.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.util.JsonParser;

import java.util.HashMap;

class MyTopicResponseListener implements Response.Listener<String> {

    final MyTopicActivity activity;

    MyTopicResponseListener(MyTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        showTopics(response);
    }

    public void showTopics(String response) {
        activity.refreshListView.onRefreshComplete();
        activity.dismissLoading();
        HashMap<String, Object> map = JsonParser.getInstance(activity).parseTopicList(response);
        activity.showTopics(map);
    }
}
