/*
 * Closes the gallery on any page tap, whatever position was tapped.
 */
package com.solvatro.app.ejianlian.zoomimg;

class ZoomLayoutPageTapListener implements ZoomGalleryAdapter.PageTapListener {
    final ZoomLayout layout;

    ZoomLayoutPageTapListener(ZoomLayout layout) {
        this.layout = layout;
    }

    @Override public void onPageTap(int position) {
        layout.startCloseAnimation();
    }
}
