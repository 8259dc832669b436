/*
 * Reports a view tap on one page to the adapter's page-tap listener with that page's fixed
 * position, and does nothing when no listener is set. Like the photo-tap handler, it ends up
 * closing the gallery.
 */
package com.solvatro.app.ejianlian.zoomimg;

import android.view.View;

import com.solvatro.app.ejianlian.view.photoview.PhotoViewAttacher;

class ViewTapHandler implements PhotoViewAttacher.OnViewTapListener {
    final ZoomGalleryAdapter adapter;
    private final int position;

    ViewTapHandler(ZoomGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public void onViewTap(View view, float x, float y) {
        if (adapter.pageTapListener != null) {
            adapter.pageTapListener.onPageTap(position);
        }

    }
}
