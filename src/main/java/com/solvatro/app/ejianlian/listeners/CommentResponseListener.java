package com.solvatro.app.ejianlian.listeners;

import com.android.volley.Response;

class CommentResponseListener implements Response.Listener<String> {

    final TopicActionController owner;

    CommentResponseListener(TopicActionController owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        if (owner.commentListener != null) {
            owner.commentListener.onCommentSent(response);
        }
    }
}
