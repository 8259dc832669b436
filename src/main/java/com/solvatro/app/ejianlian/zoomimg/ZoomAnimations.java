/*
 * Animates a page image between a thumbnail rectangle and the image view's on-screen rectangle.
 * The black background fades in on enter and out on close. Every animation runs for 300 ms with
 * deceleration, and fitAndCrop matches aspect ratios so the image lines up with the thumbnail
 * without distortion.
 */
package com.solvatro.app.ejianlian.zoomimg;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class ZoomAnimations {
    public static void playEnterAnimation(Rect startRect, View background, View image) {
        Rect finalRect = new Rect();
        Point globalOffset = new Point();
        image.getGlobalVisibleRect(finalRect, globalOffset);
        // Subtracting the view's global offset from both rectangles expresses them relative to the
        // view's origin, the frame the x and y animations use.
        startRect.offset(-globalOffset.x, -globalOffset.y);
        finalRect.offset(-globalOffset.x, -globalOffset.y);

        float scale = fitAndCrop(startRect, finalRect);

        // A zero pivot makes scaling grow from the top-left corner, so the x and y values place
        // that corner exactly.
        image.setPivotX(0);
        image.setPivotY(0);

        AnimatorSet animationSet = new AnimatorSet();
        animationSet.play(ObjectAnimator.ofFloat(image, "x", startRect.left, finalRect.left))
                .with(ObjectAnimator.ofFloat(image, "y", startRect.top, finalRect.top))
                .with(ObjectAnimator.ofFloat(image, "scaleX", scale, 1))
                .with(ObjectAnimator.ofFloat(image, "scaleY", scale, 1));
        animationSet.setDuration(300);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.start();
        ObjectAnimator animator = ObjectAnimator.ofFloat(background, "alpha", 0f, 1f);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * Grows startRect in place about its centre until it has finalRect's aspect ratio, then
     * returns the scale that shrinks finalRect onto it. Example: start 200x200 with top 100, final
     * 1080x1920. The first branch is skipped, so scale is 200/1080 ≈ 0.185, the scaled height is
     * about 355.6 and delta about 77.8. After int narrowing, top becomes 22 and bottom becomes
     * 377.
     */
    private static float fitAndCrop(Rect startRect, Rect finalRect) {
        float scale;
        if (((float) finalRect.width()) / finalRect.height() > ((float) startRect.width()) / startRect.height()) {
            scale = ((float) startRect.height()) / finalRect.height();
            float newWidth = scale * finalRect.width();
            float delta = (newWidth - startRect.width()) / 2;
            startRect.left -= delta;
            startRect.right += delta;
        } else {
            scale = ((float) startRect.width()) / finalRect.width();
            float newHeight = scale * finalRect.height();
            float delta = (newHeight - startRect.height()) / 2;
            startRect.top -= delta;
            startRect.bottom += delta;
        }
        return scale;
    }

    public static void playCloseAnimation(Rect startRect, View background,
            View image, Animator.AnimatorListener exitAnimationListener) {
        AnimatorSet animationSet = new AnimatorSet();

        Rect finalRect = new Rect();
        image.getGlobalVisibleRect(finalRect, new Point());
        float scale = fitAndCrop(startRect, finalRect);
        image.setPivotX(0);
        image.setPivotY(0);

        // An all-zero thumbnail rectangle stays all zero through fitAndCrop, because its NaN ratio
        // takes the second branch with zero scale and delta. In that case the image only fades
        // out.
        if (startRect.left == 0 && startRect.top == 0 && startRect.right == 0 && startRect.bottom == 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(image, "alpha", 1f, 0f);
            animator.setDuration(300);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        } else {
            // Single-value animators run from the view's current position and scale to the
            // thumbnail's.
            animationSet.play(ObjectAnimator.ofFloat(image, "x", startRect.left))
                    .with(ObjectAnimator.ofFloat(image, "y", startRect.top))
                    .with(ObjectAnimator.ofFloat(image, "scaleX", scale))
                    .with(ObjectAnimator.ofFloat(image, "scaleY", scale));
            animationSet.setDuration(300);
            animationSet.setInterpolator(new DecelerateInterpolator());
            animationSet.start();
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(background, "alpha", 1f, 0f);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(exitAnimationListener);
        animator.start();
    }
}
