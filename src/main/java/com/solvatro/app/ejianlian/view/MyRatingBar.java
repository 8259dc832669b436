/*
 * Draws five stars from one Path built in the constructor. Each star is translated along x, drawn
 * in grey, then clipped to its lit fraction and redrawn in orange. setRatio stores the value and
 * invalidates so onDraw repaints. Size follows a 12dp star box.
 */
package com.solvatro.app.ejianlian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars, the first {@code ratio} of them lit (a fraction lights part of a star).
 */
public class MyRatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float starSize;
    private float ratio;

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starSize = 12 * getResources().getDisplayMetrics().density;
        // five points on the outer circle, five on the inner one
        for (int i = 0; i < 10; i++) {
            // Steps of pi/5 (36 degrees) from -pi/2, so point 0 points straight up.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            // Even points use half the box size and touch its edges; odd points at 0.19 form the
            // inner notches.
            float radius = starSize * (i % 2 == 0 ? 0.5f : 0.19f);
            float x = starSize / 2 + (float) (radius * Math.cos(angle));
            float y = starSize / 2 + (float) (radius * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, density 2 gives 24px stars, a preferred width of 5*24*1.25=150px and a
        // height of 24px; resolveSize then fits these to the parent's spec.
        setMeasuredDimension(resolveSize((int) (STAR_COUNT * starSize * 1.25f), widthMeasureSpec),
                resolveSize((int) starSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            // save and restore undo both the translation and the clip before the next star.
            canvas.save();
            canvas.translate(i * starSize * 1.25f, 0);
            paint.setColor(0xffcccccc);
            canvas.drawPath(star, paint);
            // With ratio 3.5 this gives 1 for stars 0 to 2, 0.5 for star 3 and -0.5 for star 4,
            // which stays grey.
            float lit = Math.min(1f, ratio - i);
            if (lit > 0) {
                canvas.clipRect(0, 0, starSize * lit, starSize);
                paint.setColor(0xffff7a00);
                canvas.drawPath(star, paint);
            }
            canvas.restore();
        }
    }
}
