/*
 * Pages a list of zoom items, building a fresh PhotoView for each position. Each page gets
 * photo-tap and view-tap handlers that report its position to the page-tap listener. The optional
 * bind listener fills the view from its item before the view is added to the container.
 */
package com.solvatro.app.ejianlian.zoomimg;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.solvatro.app.ejianlian.view.photoview.PhotoView;

import java.util.List;

public class ZoomGalleryAdapter extends PagerAdapter {
    private List<ZoomImageItem> items;
    PageTapListener pageTapListener;
    private ItemBindListener itemBindListener;

    @Override public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }

    public ZoomGalleryAdapter(PageTapListener pageTapListener, ItemBindListener itemBindListener) {
        this.pageTapListener = pageTapListener;
        this.itemBindListener = itemBindListener;
    }

    /**
     * Replacing the list signals a data change; with POSITION_NONE below, every existing page is
     * then rebuilt.
     */
    public void setItems(List<ZoomImageItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override public int getCount() {
        return items == null ? 0 : items.size();
    }

    public View createPage(ViewGroup container, int position) {
        PhotoView imageView = new PhotoView(container.getContext());
        imageView.setOnPhotoTapListener(new PhotoTapHandler(this, position));
        imageView.setOnViewTapListener(new ViewTapHandler(this, position));
        // The item is read only when a bind listener exists.
        if(itemBindListener != null) {
            itemBindListener.onItemBound(container, position, imageView, items.get(position));
        }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * instantiateItem returns the page view itself, so identity is the match.
     */
    @Override public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Reporting every page as gone forces the pager to recreate all pages after each data change
     * instead of keeping old ones.
     */
    @Override public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    public interface PageTapListener {
        void onPageTap(int position);
    }

    public interface ItemBindListener {
        void onItemBound(ViewGroup container,int position, PhotoView imageView,ZoomImageItem item);
    }
}
