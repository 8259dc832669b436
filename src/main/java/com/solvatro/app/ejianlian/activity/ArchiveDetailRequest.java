/*
 * Volley string request that sends the activity's user id as uid and the archive id given at
 * construction as id.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the scores of one fitness archive
 */
class ArchiveDetailRequest extends StringRequest {

    final ArchiveDetailActivity activity;
    /**
     * Fixed at construction, unlike uid, which is read from the activity each time getParams()
     * runs, so uid must be set before the request is sent.
     */
    private final long archiveId;

    ArchiveDetailRequest(ArchiveDetailActivity activity, int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener, long archiveId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.archiveId = archiveId;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(activity.uid));
        params.put("id", String.valueOf(archiveId));
        return params;
    }
}
