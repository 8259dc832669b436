/*
 * Turns a photo tap on one page into the adapter's page-tap callback, using that page's fixed
 * position. Nothing happens when no page-tap listener is set.
 */
package com.solvatro.app.ejianlian.zoomimg;

import android.view.View;

import com.solvatro.app.ejianlian.view.photoview.PhotoViewAttacher;

class PhotoTapHandler implements PhotoViewAttacher.OnPhotoTapListener {
    final ZoomGalleryAdapter adapter;
    private final int position;

    PhotoTapHandler(ZoomGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        if (adapter.pageTapListener != null) {
            adapter.pageTapListener.onPageTap(position);
        }
    }
}
