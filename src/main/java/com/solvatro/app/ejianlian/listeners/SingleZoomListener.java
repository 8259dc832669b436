/*
 * Loads the picture for the zoom gallery opened from a single image. Each time a page is bound,
 * the item's URL goes to the shared image loader with the app's common display options.
 */
package com.solvatro.app.ejianlian.listeners;

import android.view.ViewGroup;

import com.solvatro.app.ejianlian.ImageConfig;
import com.solvatro.app.ejianlian.view.photoview.PhotoView;
import com.solvatro.app.ejianlian.zoomimg.ZoomGalleryAdapter;
import com.solvatro.app.ejianlian.zoomimg.ZoomImageItem;

class SingleZoomListener implements ZoomGalleryAdapter.ItemBindListener {

	final SingleImageClickListener owner;

	SingleZoomListener(SingleImageClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onItemBound(ViewGroup container, int position,
			PhotoView imageView, ZoomImageItem item) {
		
		ImageConfig.imageLoader.displayImage(item.getUrl(), imageView, ImageConfig.displayOptions);
	}
}
