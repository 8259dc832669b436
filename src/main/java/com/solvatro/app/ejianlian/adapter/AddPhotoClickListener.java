/*
 * Handles taps on a photo grid cell: only a cell whose PhotoBean is flagged as the add-image
 * placeholder passes the tap on to the adapter's image-select listener.
 */
package com.solvatro.app.ejianlian.adapter;

import android.view.View;

import com.solvatro.app.ejianlian.bean.PhotoBean;

class AddPhotoClickListener implements View.OnClickListener {

	private final PhotoBean photo;

	final PublishPhotoAdapter adapter;

	AddPhotoClickListener(PublishPhotoAdapter adapter,PhotoBean photo) {
		this.adapter = adapter;
		this.photo = photo;
	}

	@Override
	public void onClick(View v) {
		
		// Cells holding real photos ignore the tap here.
		if (photo.getAddImage()) {
			adapter.listener.showSelectImage(v);
		}
	}

}
