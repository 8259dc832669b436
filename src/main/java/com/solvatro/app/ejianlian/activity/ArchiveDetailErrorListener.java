/*
 * Volley error callback for the archive detail request that hands every failure to
 * VolleyErrorHandler, with archiveDetailActivity as the context.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class ArchiveDetailErrorListener implements Response.ErrorListener {
    final ArchiveDetailActivity archiveDetailActivity;

    ArchiveDetailErrorListener(ArchiveDetailActivity archiveDetailActivity) {
        this.archiveDetailActivity = archiveDetailActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) { // handle error
        VolleyErrorHandler.handleError(
                archiveDetailActivity, error);
    }
}
