/*
 * Volley success callback for the circle topic list. It first ends the pull-to-refresh and hides
 * the loading indicator, then parses the response into a map with JsonParser.parseTopicList and
 * hands it to CircleFragment.showTopics.
 */
package com.solvatro.app.ejianlian.fragment;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.util.JsonParser;

import java.util.HashMap;

/**
 * Handle request success
 * 
 */
class CircleResponseListener implements Response.Listener<String> {
    final CircleFragment fragment;

    CircleResponseListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    /**
     * method to handle response json data
     */
    public void handleResponse(String response) {
        // stop refreshing
        fragment.refreshListView.onRefreshComplete();
        // dismiss loading indicator
        fragment.dismissLoading();
        // Refresh and loading are cleared before parsing, so the indicators stop even when
        // parseTopicList returns null or throws.
        HashMap<String, Object> topics = JsonParser.getInstance(fragment.context)
                .parseTopicList(response);
        // show topics
        fragment.showTopics(topics);
    }

}
