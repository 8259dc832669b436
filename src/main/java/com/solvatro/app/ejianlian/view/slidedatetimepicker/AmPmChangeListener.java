/*
 * Keeps a TimePicker's hour in step with an AM/PM NumberPicker and reports the adjusted time to
 * the fragment's callback.
 */
package com.solvatro.app.ejianlian.view.slidedatetimepicker;

import android.widget.NumberPicker;

class AmPmChangeListener implements NumberPicker.OnValueChangeListener {
	final TimeFragment fragment;

	AmPmChangeListener(TimeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Value 1 means PM, so hour 9 becomes 21; any other value means AM, so hour 21 becomes 9.
		// An hour already on the chosen side is left as it is.
		if (picker.getValue() == 1) {
			if (fragment.timePicker.getCurrentHour() < 12) {
				fragment.timePicker.setCurrentHour(fragment.timePicker.getCurrentHour() + 12);
			}
		} else if (fragment.timePicker.getCurrentHour() >= 12) {
			fragment.timePicker.setCurrentHour(fragment.timePicker.getCurrentHour() - 12);
		}
		fragment.callback.onTimeChanged(fragment.timePicker.getCurrentHour(),
				fragment.timePicker.getCurrentMinute());
	}
}
