package com.solvatro.app.ejianlian.adapter;

import android.view.View;

import com.solvatro.app.ejianlian.bean.PhotoBean;

class PhotoClickListener2 implements View.OnClickListener {

	private final PhotoBean photo;

	final PhotoAdapter2 adapter;

	PhotoClickListener2(PhotoAdapter2 adapter,PhotoBean photo) {
		this.adapter = adapter;
		this.photo = photo;
	}

	@Override
	public void onClick(View v) {
		
		if (photo.getAddImage()) {
			adapter.listener.showSelectImage(v);
		}
	}

}
