/*
 * Shows a row of equal-width tab titles and draws an underline beneath them that follows a
 * ViewPager. setViewPager registers the indicator as the pager's page-change listener. Scroll
 * callbacks then move the line by a fractional position, a page selection snaps the line and
 * recolours the tabs, and a tab click asks the pager for that tab's page. Titles added after
 * setViewPager are not coloured until the next page selection.
 */
package com.solvatro.app.ejianlian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Row of tab titles over a ViewPager with a line under the current tab that follows the paging;
 * a tab click shows its page.
 */
public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener,
        View.OnClickListener {

    private final Paint linePaint = new Paint();
    private final float lineHeight;
    private ViewPager viewPager;
    // current page plus the scrolled fraction towards the next one
    private float position;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        linePaint.setColor(0xffff7a00);
        // Converts 2 dp to pixels, so on a density-3 screen the line is 6 px high.
        lineHeight = 2 * getResources().getDisplayMetrics().density;
    }

    public void setTabItemTitles(List<String> titles) {
        removeAllViews();
        for (String title : titles) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(15);
            tab.setOnClickListener(this);
            // Width 0 with weight 1 gives every tab an equal share of the row's width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setViewPager(ViewPager viewPager, int position) {
        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(position);
        onPageSelected(position);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() > 0) {
            // With 4 tabs on a 400 px row each tab is 100 px wide. At position 1.5, halfway from
            // tab 1 to tab 2, the line runs from 150 to 250 px.
            float tabWidth = getWidth() / (float) getChildCount();
            canvas.drawRect(position * tabWidth, getHeight() - lineHeight, (position + 1) * tabWidth, getHeight(),
                    linePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Adds the scrolled fraction to the page index, so the line slides smoothly between tabs
        // during a swipe.
        this.position = position + positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Snaps to the whole page index. A tab whose index matches gets the highlight colour and
        // every other tab gets grey.
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? 0xffff7a00 : 0xff333333);
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        // The child index equals the page index because tabs are added in title order. viewPager
        // must already have been set through setViewPager, or this click has no pager to use.
        viewPager.setCurrentItem(indexOfChild(v));
    }
}
