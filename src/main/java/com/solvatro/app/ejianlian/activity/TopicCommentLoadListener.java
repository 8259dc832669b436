/*
 * Parses the comment-list response into a map with JsonParser.parseCommentList. The map goes
 * unchecked to TopicDetailActivity.showCommentList for display; onResponse only forwards.
 */
package com.solvatro.app.ejianlian.activity;

import java.util.HashMap;

import com.solvatro.app.ejianlian.util.JsonParser;

class TopicCommentLoadListener implements com.android.volley.Response.Listener<String> {
    final TopicDetailActivity activity;

    TopicCommentLoadListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        onCommentsLoaded(response);
    }

    public void onCommentsLoaded(String response) {
        // 解析话题相关的评论列表
        HashMap<String, Object> commentMaps = JsonParser.getInstance(activity).parseCommentList(response);
        activity.showCommentList(commentMaps);
    }
}
