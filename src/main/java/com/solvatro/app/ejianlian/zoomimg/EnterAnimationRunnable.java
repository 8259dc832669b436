/*
 * Runs the enter animation for one page, zooming from that item's thumbnail bounds to the pager
 * while the background fades in.
 */
package com.solvatro.app.ejianlian.zoomimg;

class EnterAnimationRunnable implements Runnable{
    final ZoomLayout layout;
    private final int position;

    EnterAnimationRunnable(ZoomLayout layout, int position) {
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void run() {
        ZoomAnimations.playEnterAnimation(layout.items.get(position).bounds, layout.background, layout.pager);
    }
}
