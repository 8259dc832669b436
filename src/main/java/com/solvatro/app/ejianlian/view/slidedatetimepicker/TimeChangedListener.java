/*
 * Forwards every hour and minute change from the TimePicker to the owning fragment's callback,
 * unchanged.
 */
package com.solvatro.app.ejianlian.view.slidedatetimepicker;

import android.widget.TimePicker;

class TimeChangedListener implements TimePicker.OnTimeChangedListener {
	final TimeFragment fragment;

	TimeChangedListener(TimeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		fragment.callback.onTimeChanged(hourOfDay, minute);
	}
}
