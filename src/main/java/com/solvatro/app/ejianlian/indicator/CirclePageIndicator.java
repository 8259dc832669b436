/*
 * Draws one dot per ViewPager page, centred in the view, plus a filled dot that slides between
 * them as the pager scrolls. setViewPager makes this view the pager's page listener. The scroll
 * and selection callbacks then update currentPage and pageOffset, which onDraw reads.
 */
package com.solvatro.app.ejianlian.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager, the current page's dot filled and following the paging.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private ViewPager viewPager;
    private int currentPage;
    /**
     * Fraction, from 0 to 1, of the way from currentPage to the next page; it is nonzero only
     * during a scroll.
     */
    private float pageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default dot radius is 3dp in pixels; at density 2 it is 6px.
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setColor(0xffcccccc);
        fillPaint.setColor(0xffffffff);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    /** Width of a ring in the fill colour around each page dot; none at 0. */
    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // setOnPageChangeListener replaces any listener set on the pager before.
        viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    public void setViewPager(ViewPager viewPager, int initialPosition) {
        setViewPager(viewPager);
        viewPager.setCurrentItem(initialPosition);
        // Called directly so that currentPage matches the initial page without waiting for a pager
        // callback.
        onPageSelected(initialPosition);
    }

    /** Redraws for a changed page count. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        float spacing = radius * 3;
        // Dots are spaced three radii apart and centred. With 3 pages, radius 6 and width 100,
        // spacing is 18 and startX is (100 - 36) / 2 = 32, so the centres fall at 32, 50 and 68.
        float startX = (getWidth() - (count - 1) * spacing) / 2;
        float centerY = getHeight() / 2f;
        // The ring takes the fill colour on every draw, so setFillColor also recolours the rings.
        strokePaint.setColor(fillPaint.getColor());
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * spacing, centerY, radius, pagePaint);
            // A stroke width of 0 means no ring; drawing with it would otherwise produce a
            // hairline.
            if (strokePaint.getStrokeWidth() > 0) {
                canvas.drawCircle(startX + i * spacing, centerY, radius, strokePaint);
            }
        }
        // Drawn last so it covers the page dot. During a scroll from page 0 at offset 0.5 it sits
        // at 32 + 0.5 × 18 = 41, halfway between the first two dots.
        canvas.drawCircle(startX + (currentPage + pageOffset) * spacing, centerY, radius, fillPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        pageOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
