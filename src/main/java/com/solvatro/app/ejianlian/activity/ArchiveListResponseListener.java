/*
 * Volley success callback for the archive list. It first stops the refresh animation and loading
 * indicator, then parses the JSON into a map and hands it to ArchiveActivity.handleArchiveResult,
 * which renders the page.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.util.JsonParser;

import java.util.HashMap;

class ArchiveListResponseListener implements Response.Listener<String> {
    final ArchiveActivity archiveActivity;

    ArchiveListResponseListener(ArchiveActivity archiveActivity) {
        this.archiveActivity = archiveActivity;
    }

    @Override
    public void onResponse(String result) {
        handleArchiveList(result);
    }

    public void handleArchiveList(String result) {
        // invoke on load finish
        archiveActivity.archiveListView.onRefreshComplete();
        archiveActivity.dismissLoading();
        HashMap<String, Object> archiveMap = JsonParser.getInstance(archiveActivity)
                .parseArchiveList(result);
        archiveActivity.handleArchiveResult(archiveMap); // show data on view
    }
}
