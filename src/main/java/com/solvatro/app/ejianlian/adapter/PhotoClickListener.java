/*
 * Click handler for one photo row: depending on the checkbox view's current state, it reports the
 * row to the adapter's listener as selected or deselected.
 */
package com.solvatro.app.ejianlian.adapter;

import android.view.View;

/**
 * 点击某个图片
 * 
 *
 */
class PhotoClickListener implements View.OnClickListener {
	final PhotoAdapter adapter;
	private final PhotoAdapter.PhotoViewHolder holder;
	private final int position;
	PhotoClickListener(PhotoAdapter adapter, PhotoAdapter.PhotoViewHolder holder, int position){
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		// The choice uses the checkbox view's selected state, not the bean, so it follows whatever
		// was last set on that view.
		if (holder.checkBox.isSelected()) {
			adapter.listener.onItemDeselected(holder.image, holder.checkBox, position);
		} else {
			adapter.listener.onItemSelected(holder.image, holder.checkBox, position);
		}
	}
}
