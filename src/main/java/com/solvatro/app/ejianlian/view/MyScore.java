/*
 * Horizontal pill bar: a grey track across the full width and an orange fill from the left
 * covering score out of 3. setScore stores the value and invalidates. The bar is 6dp tall and
 * centred vertically.
 */
package com.solvatro.app.ejianlian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bar filled in proportion to a fitness-test score (0 to 3 points, the FMS scale of the archive).
 */
public class MyScore extends View {

    private static final int MAX_SCORE = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final float barHeight;
    private int score;

    public MyScore(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = 6 * getResources().getDisplayMetrics().density;
    }

    public void setScore(int score) {
        this.score = score;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes what the parent allows (0 when unspecified); height prefers the bar height.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize((int) barHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = (getHeight() - barHeight) / 2;
        // A radius of half the height rounds both ends into semicircles.
        float radius = barHeight / 2;
        bar.set(0, top, getWidth(), top + barHeight);
        paint.setColor(0xffeeeeee);
        canvas.drawRoundRect(bar, radius, radius, paint);
        // Score is clamped to 0..3, then scaled. For example, width 300 and score 2 give a right
        // edge of 200, and a negative score gives an empty fill. Dividing by a float keeps the
        // result fractional.
        bar.right = getWidth() * Math.max(0, Math.min(score, MAX_SCORE)) / (float) MAX_SCORE;
        paint.setColor(0xffff8a3c);
        canvas.drawRoundRect(bar, radius, radius, paint);
    }
}
