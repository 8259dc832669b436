package com.solvatro.app.ejianlian.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvatro.app.ejianlian.util.VolleyErrorHandler;

/**
 * Handle request error
 *
 */
class SportErrorListener implements Response.ErrorListener {
    final SportFragment fragment;

    SportErrorListener(SportFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * For example, offset 20 with pageSize 10 steps back to 10. A failed first page stays at 0
     * instead of going negative.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // stop refreshing
        fragment.sportList.onRefreshComplete();
        // dismiss loading
        fragment.dismissLoading();
        // the page that did not come is asked for again by the next pull up
        fragment.offset = Math.max(0, fragment.offset - fragment.pageSize);
        VolleyErrorHandler.handleError(fragment.context, error);
    }
}
