/*
 * Hides the loading view, then parses the response into a message list map through JsonParser. The
 * map goes unchanged to the activity's showNews, which does the display.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.util.JsonParser;

import java.util.HashMap;

class MyMessageResponseListener implements Response.Listener<String> {

    final MyMessageActivity activity;

    MyMessageResponseListener(MyMessageActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onResponse(String response) {
        showMessages(response);
    }

    public void showMessages(String response) {
        activity.dismissLoading();
        HashMap<String, Object> map = JsonParser.getInstance(activity).parseMessageList(response);
        activity.showNews(map);
    }
}
