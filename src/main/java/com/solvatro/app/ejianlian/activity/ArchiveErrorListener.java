/*
 * Volley error callback for the archive list request. It ends the pull-to-refresh animation and
 * hides the loading indicator before showing the error, so the list never stays in a loading state
 * after a failure.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

class ArchiveErrorListener implements Response.ErrorListener {
    final ArchiveActivity archiveActivity;

    ArchiveErrorListener(ArchiveActivity archiveActivity) {
        this.archiveActivity = archiveActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        
        archiveActivity.archiveListView.onRefreshComplete();
        archiveActivity.dismissLoading();
        VolleyErrorHandler.handleError(archiveActivity, error);
    }
}
