/*
 * Builds the full-screen gallery content: a black background, an image pager and a circle
 * indicator, added in that order so later children draw on top. showImages loads the list, moves
 * to the chosen page and posts the enter animation. A tap on any page calls startCloseAnimation,
 * whose exit listener dismisses the owning popup when the fade ends. The popup reference is shared
 * with that listener, and items with the enter runnable.
 */
package com.solvatro.app.ejianlian.zoomimg;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.indicator.CirclePageIndicator;
import com.solvatro.app.ejianlian.util.DensityUtils;

import java.util.List;

public class ZoomLayout extends RelativeLayout {
    List<ZoomImageItem> items;
    ViewPager pager;
    ImageView background;
    ZoomPopupWindow popup;
    private CirclePageIndicator indicator;
    private ZoomGalleryAdapter adapter;
    private ZoomGalleryAdapter.ItemBindListener bindListener;

    public ZoomLayout(Context context, ZoomPopupWindow popup, ZoomGalleryAdapter.ItemBindListener bindListener) {
        super(context);
        this.popup = popup;
        this.bindListener = bindListener;
        initViews(context);
    }

    private void initViews(Context context) {
        background = new ImageView(getContext());
        background.setBackgroundColor(getResources().getColor(R.color.black));
        addView(background, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        pager = new HackyViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The constructor sets bindListener before initViews runs, so the adapter receives it.
        adapter = new ZoomGalleryAdapter(new ZoomLayoutPageTapListener(this), bindListener);
        pager.setAdapter(adapter);

        indicator = new CirclePageIndicator(context);
        indicator.setFillColor(getResources().getColor(R.color.white));
        indicator.setPageColor(getResources().getColor(R.color.indicator_page));
        indicator.setRadius(DensityUtils.dpToPx(context, 4.0F));
        indicator.setStrokeWidth(0);
        indicator.setViewPager(pager);
        // The indicator strip is 10 dp tall and sits 60 dp above the bottom edge.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 10.0F));
        params.bottomMargin = DensityUtils.dpToPx(context, 60.0F);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicator,params);
    }

    public void showImages(List<ZoomImageItem> items, int position) {
        this.items = items;
        adapter.setItems(this.items);
        indicator.notifyDataSetChanged();
        pager.setCurrentItem(position);
        // Posting defers the enter animation until queued layout work has run, so the pager's
        // visible rectangle is measured by then.
        pager.post(new EnterAnimationRunnable(this, position));
    }

    /**
     * Requires showImages to have run first, since items is null until then; the current page's
     * bounds are the close target.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB) public void startCloseAnimation() {
        ZoomAnimations.playCloseAnimation(items.get(pager.getCurrentItem()).bounds, background, pager,
                new ExitAnimationListener(this));
    }
}
