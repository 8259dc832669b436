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
		ArrayList<ZoomImageItem> localArrayList = new ArrayList<ZoomImageItem>();
		ZoomImageItem localZoomImageItem = owner.createZoomImageItem(view,
				this.imagePath);
		if (localZoomImageItem != null) {
			localArrayList.add(localZoomImageItem);
		}
		new ZoomPopupWindow(owner.context, localArrayList, new SingleZoomListener(this))
				.show(view, 0);
	}

}
