/*
 * POST request for one page of a user's archive list. Volley calls getParams when it builds the
 * request body, so the uid, pageOffset and pageSize are read from the activity at that moment and
 * not when the request is created. The activity's paging fields must therefore be set before the
 * request is added to the queue.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ArchiveListRequest extends StringRequest {
    final ArchiveActivity archiveActivity;

    ArchiveListRequest(ArchiveActivity archiveActivity, int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.archiveActivity = archiveActivity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        // user id
        params.put("uid", String.valueOf(archiveActivity.uid)); 
        // page offset
        params.put("offset", String.valueOf(archiveActivity.pageOffset));
        // max page size
        params.put("max", String.valueOf(archiveActivity.pageSize));
        return params;
    }
}
