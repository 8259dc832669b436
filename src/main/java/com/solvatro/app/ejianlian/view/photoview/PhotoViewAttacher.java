package com.solvatro.app.ejianlian.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch handling of a PhotoView: the picture is fitted to the view, pinch zooms it (1 to 3 times),
 * a double tap toggles 2 times, a drag moves a zoomed picture, a single tap goes to the listeners:
 * on the picture to OnPhotoTapListener (x, y as fractions of the picture), else to OnViewTapListener.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    // fits the drawable into the view
    private final Matrix baseMatrix = new Matrix();
    // the user's zoom and drag
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Holds baseMatrix followed by zoomMatrix. displayRect and apply both rebuild it, so it keeps
     * no state of its own.
     */
    private final Matrix drawMatrix = new Matrix();
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1, from a pinch or a double tap, goes back to the fitted picture;
                // otherwise the picture zooms 2 times around the tap.
                if (getScale() > 1f) {
                    zoomMatrix.reset();
                } else {
                    zoomMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are old position minus new position, hence the negation so the
                // picture moves with the finger.
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // Clamped to 1..3. At 2.5, a factor of 1.5 would give 3.75, so 3 is used
                        // and the applied factor is 3 / 2.5 = 1.2.
                        float scale = Math.max(1f, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                        float factor = scale / getScale();
                        zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        apply();
                        return true;
                    }
                });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // while zoomed the drag moves the picture, not the pager
        if (getScale() > 1f && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    /** Fits a new picture, or the picture into a new size, and drops the zoom. */
    void update() {
        Drawable drawable = imageView.getDrawable();
        baseMatrix.reset();
        zoomMatrix.reset();
        // Without a sized drawable or a laid-out view, the base stays the identity; onSizeChanged
        // calls update again once the view has a size.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && imageView.getWidth() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, imageView.getWidth(), imageView.getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // Only uniform scales and translations go into zoomMatrix, so its x scale is the zoom
        // factor.
        return values[Matrix.MSCALE_X];
    }

    /** Keeps the picture on screen (centred where smaller than the view) and shows it. */
    private void apply() {
        // Runs after every change, pulling the picture back after each drag or zoom.
        RectF rect = displayRect();
        if (rect != null) {
            zoomMatrix.postTranslate(correction(rect.left, rect.right, imageView.getWidth()),
                    correction(rect.top, rect.bottom, imageView.getHeight()));
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    private static float correction(float start, float end, int viewSize) {
        if (end - start <= viewSize) {
            // When the picture is smaller than the view, it is centred: width 600 at left 100 in a
            // 1000 view moves by 200 - 100 = 100.
            return (viewSize - (end - start)) / 2 - start;
        }
        // When the picture is larger, a gap at either side is pulled back to the edge, e.g. left
        // 50 moves by -50, and right 900 in a 1000 view moves by +100.
        if (start > 0) {
            return -start;
        }
        return end < viewSize ? viewSize - end : 0;
    }

    /** Where the picture is drawn in the view; null without a picture. */
    private RectF displayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // Rebuilds drawMatrix as a side effect.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        drawMatrix.mapRect(rect);
        return rect;
    }

    private void onTap(float x, float y) {
        RectF rect = displayRect();
        if (photoTapListener != null && rect != null && rect.contains(x, y)) {
            // Fractions of the drawn picture: x 300 over left 100 and width 800 gives 0.25.
            photoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        } else if (viewTapListener != null) {
            viewTapListener.onViewTap(imageView, x, y);
        }
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
