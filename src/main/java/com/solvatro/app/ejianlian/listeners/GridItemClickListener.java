/*
 * Opens a zoomable gallery of a grid's images when a cell is tapped. Each grid cell and its URL
 * become a ZoomImageItem, and the popup opens at the tapped position.
 */
package com.solvatro.app.ejianlian.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.solvatro.app.ejianlian.view.MyGridView;
import com.solvatro.app.ejianlian.zoomimg.ZoomImageItem;
import com.solvatro.app.ejianlian.zoomimg.ZoomPopupWindow;

import java.util.ArrayList;
import java.util.List;

class GridItemClickListener implements AdapterView.OnItemClickListener {
	
	final TopicActionController owner;
	private final MyGridView gridView;
	private final List<String> urls;

	GridItemClickListener(TopicActionController owner,
			MyGridView gridView, List<String> urls) {
		this.owner = owner;
		this.gridView = gridView;
		this.urls = urls;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		ArrayList<ZoomImageItem> items = new ArrayList<ZoomImageItem>();
		// urls must have at least getCount() entries, or get(i) throws. Cells for which
		// createZoomImageItem returns null are left out of the list.
		for (int i = 0; i < this.gridView.getCount(); i++) {
			ZoomImageItem item = owner.createZoomImageItem(
					this.gridView.getChildAt(i), this.urls.get(i));
			if (item != null) {
				items.add(item);
			}
		}
		new ZoomPopupWindow(owner.context, items,
				new GridZoomListener(this)).show(this.gridView, position);
	}

}
