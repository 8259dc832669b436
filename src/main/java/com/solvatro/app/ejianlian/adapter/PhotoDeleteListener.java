package com.solvatro.app.ejianlian.adapter;

import android.view.View;

import com.solvatro.app.ejianlian.bean.PhotoBean;

/**
 * Deletes the photo at the position the row had when it was bound. That position is only valid
 * until the list changes and the rows are rebound.
 */
class PhotoDeleteListener implements View.OnClickListener {

	private final int position;

	final PublishPhotoAdapter adapter;

	PhotoDeleteListener(PublishPhotoAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		adapter.photos.remove(position);
		// The add-photo placeholder must stay last, because this check only looks at the final
		// entry.
		if (adapter.photos.size() == 0 || !adapter.photos.get(adapter.photos.size() - 1).getAddImage()) {
			// put the "add photo" placeholder back when it is gone (it goes at nine photos)
			PhotoBean photo = new PhotoBean();
			photo.setAddImage(true);
			photo.setPhotoUrl("drawable://2130837640");
			adapter.photos.add(photo);
		}
		adapter.notifyDataSetChanged();
	}

}
