/*
 * Volley success callback for the archive detail request. It parses the raw JSON string with
 * JsonParser into a key/value map and passes that map, possibly null or partial, to
 * ArchiveDetailActivity.handleDetailResult for display.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.util.JsonParser;

import java.util.HashMap;

class ArchiveDetailResponseListener implements Response.Listener<String> {
    final ArchiveDetailActivity archiveDetailActivity;

    ArchiveDetailResponseListener(ArchiveDetailActivity archiveDetailActivity) {
        this.archiveDetailActivity = archiveDetailActivity;
    }

    @Override
    public void onResponse(String result) {
        handleDetailResponse(result);
    }

    /**
     * Package-visible, so a cached or already fetched string can go through the same
     * parse-and-show path.
     */
    public void handleDetailResponse(String result) {
     // parse archive detail json data
        HashMap<String, Object> dataMap = JsonParser.getInstance(archiveDetailActivity)
                .parseArchiveDetailList(result);
        archiveDetailActivity.handleDetailResult(dataMap);
    }
}
