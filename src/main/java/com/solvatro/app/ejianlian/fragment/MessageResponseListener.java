/*
 * Turns a message list response into a map with JsonParser.parseMessageList and forwards it to
 * MeFragment.showMessageNum, using the fragment's context for the parser.
 */
package com.solvatro.app.ejianlian.fragment;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.util.JsonParser;

import java.util.HashMap;

/**
 * Handle request success: the user's message count
 * 
 */
class MessageResponseListener implements Response.Listener<String> {
    final MeFragment fragment;

    MessageResponseListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        HashMap<String, Object> messages = JsonParser.getInstance(fragment.context)
                .parseMessageList(response);
        fragment.showMessageNum(messages);
    }

}
