package com.solvatro.app.ejianlian.listeners;

import android.view.View;

import com.solvatro.app.ejianlian.zoomimg.ZoomImageItem;
import com.solvatro.app.ejianlian.zoomimg.ZoomPopupWindow;

import java.util.ArrayList;

class SingleImageClickListener implements View.OnClickListener{

	final TopicActionController owner;
	private final String imagePath;

	SingleImageClickListener(TopicActionController paramTopicActionController,
			String paramString) {
		this.owner = paramTopicActionController;
		this.imagePath = paramString;
	}

	@Override
	public void onClick(View paramView) {
		ArrayList<ZoomImageItem> localArrayList = new ArrayList<ZoomImageItem>();
		ZoomImageItem localZoomImageItem = owner.createZoomImageItem(paramView,
				this.imagePath);
		if (localZoomImageItem != null) {
			localArrayList.add(localZoomImageItem);
		}
		new ZoomPopupWindow(owner.context, localArrayList, new SingleZoomListener(this))
				.show(paramView, 0);
	}

}
