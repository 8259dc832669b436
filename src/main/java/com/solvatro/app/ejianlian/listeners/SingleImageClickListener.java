/*
 * Opens the zoom popup for one tapped image. The view and its path become a single ZoomImageItem
 * shown from position 0, and SingleZoomListener loads its picture.
 */
package com.solvatro.app.ejianlian.listeners;

import android.view.View;

import com.solvatro.app.ejianlian.zoomimg.ZoomImageItem;
import com.solvatro.app.ejianlian.zoomimg.ZoomPopupWindow;

import java.util.ArrayList;

class SingleImageClickListener implements View.OnClickListener{

	final TopicActionController owner;
	private final String imagePath;

	SingleImageClickListener(TopicActionController owner,
			String imagePath) {
		this.owner = owner;
		this.imagePath = imagePath;
	}

	@Override
	public void onClick(View view) {
		ArrayList<ZoomImageItem> items = new ArrayList<ZoomImageItem>();
		ZoomImageItem item = owner.createZoomImageItem(view,
				this.imagePath);
		// If createZoomImageItem returns null, the popup is still shown, with an empty list.
		if (item != null) {
			items.add(item);
		}
		new ZoomPopupWindow(owner.context, items, new SingleZoomListener(this))
				.show(view, 0);
	}

}
