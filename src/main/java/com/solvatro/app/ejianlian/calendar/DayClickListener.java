/*
 * Handles a tap on a day cell that has an appointment entry. Days with zero remaining are ignored.
 * Otherwise, if a date listener is set, the selected state moves from the previously tapped cell
 * to this one and the cell's date is reported.
 */
package com.solvatro.app.ejianlian.calendar;

import android.view.View;

import com.solvatro.app.ejianlian.bean.AppointBean;

class DayClickListener implements View.OnClickListener {
	final CalendarAdapter adapter;
	private final AppointBean appoint;
	private final CalendarAdapter.ViewHolder holder;
	private final int position;

	DayClickListener(CalendarAdapter adapter, AppointBean appoint, CalendarAdapter.ViewHolder holder, int position) {
		this.adapter = adapter;
		this.appoint = appoint;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (appoint.getCount() == 0) return;
		if (adapter.dateListener != null) {
			if (adapter.selectedCell != null) adapter.selectedCell.setSelected(false);
			holder.container.setSelected(true);
			adapter.selectedCell = holder.container;
			adapter.dateListener.onDateSelected(adapter.dates.get(position));
		}
	}
}
