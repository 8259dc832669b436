/*
 * Forwards a row tap to the time adapter's listener, passing the row position captured when the
 * row was bound.
 */
package com.solvatro.app.ejianlian.adapter;

import android.view.View;

class TimeClickListener implements View.OnClickListener {

	private final int position;

	final TimeAdapter adapter;

	TimeClickListener(TimeAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onTimeSelected(position);
	}

}
