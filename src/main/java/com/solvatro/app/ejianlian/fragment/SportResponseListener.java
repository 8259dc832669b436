/*
 * On success, ends SportFragment's pull indicator and loading dialog, parses the response with
 * JsonParser.parseSportList and passes the map to showSports.
 */
package com.solvatro.app.ejianlian.fragment;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.util.JsonParser;

import java.util.HashMap;

/**
 * Handle request success
 * 
 */
class SportResponseListener implements Response.Listener<String> {
    final SportFragment fragment;

    SportResponseListener(SportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // stop refreshing
        fragment.sportList.onRefreshComplete();
        // dismiss loading indicator
        fragment.dismissLoading();
        // Parsing happens after the indicators stop, so a bad response cannot leave them running.
        HashMap<String, Object> sports = JsonParser.getInstance(fragment.context)
                .parseSportList(response);
        // show sports
        fragment.showSports(sports);
    }

}
