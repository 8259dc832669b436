/*
 * Dismisses the zoom popup when the close animation's background fade ends; start, cancel and
 * repeat events do nothing.
 */
package com.solvatro.app.ejianlian.zoomimg;

import android.animation.Animator;

class ExitAnimationListener implements Animator.AnimatorListener {
    final ZoomLayout layout;

    ExitAnimationListener(ZoomLayout layout) {
        this.layout = layout;
    }

    @Override public void onAnimationStart(Animator animation) {
    }

    @Override public void onAnimationEnd(Animator animation) {
        if (layout.popup != null) {
            // Any exception from dismiss is swallowed, so this end callback never throws into the
            // animator.
            try {
                layout.popup.dismiss();
            } catch(Exception e){}
        }
    }

    @Override public void onAnimationCancel(Animator animation) {
    }

    @Override public void onAnimationRepeat(Animator animation) {
    }
}
