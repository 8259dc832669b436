/*
 * Supplies the cells of the month grid, one square view per CalendarDate, with days of
 * neighbouring months left blank. Appointment data arrives from the fragment keyed by day of
 * month. It is re-keyed to grid positions and then sets each in-month cell's colours,
 * remaining-count label and click handler. DayClickListener reads dates, dateListener and
 * selectedCell from this adapter to report and highlight a tapped day.
 */
package com.solvatro.app.ejianlian.calendar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ll.autolayout.lib.utils.AutoUtils;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.AppointBean;
import com.solvatro.app.ejianlian.calendar.date.CalendarDate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarAdapter extends BaseAdapter {
	
	/**
	 * The same list the fragment holds, with the leading and trailing padding days included.
	 */
	List<CalendarDate> dates;
	Map<Integer, Object> appointments;
	/**
	 * Grid position to AppointBean; null until the first non-empty appointments map arrives.
	 */
	Map<Integer,Object> dayAppointments;
	private Context context;
	private LayoutInflater inflater;
	
	/**
	 * Number of leading cells from the previous month and trailing cells from the next; cells in
	 * these ranges show no text.
	 */
	private int preMonthCount;
	private int nextMonthCount;
	
	/**
	 * Container of the cell last tapped, so DayClickListener can clear its selected state when
	 * another day is picked.
	 */
	RelativeLayout selectedCell;
	
	private int screenWidth;
	
	CalendarFragment.OnDateSelectedListener dateListener;
	
	static class ViewHolder {
		RelativeLayout container;
		TextView dateText;
		TextView orderText;
	}
	
	/**
	 * context must be an Activity, because readScreenWidth casts it to read the display size.
	 */
	public CalendarAdapter(Context context, List<CalendarDate> dates, int preMonthCount, int nextMonthCount) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.dates = dates;
		this.preMonthCount = preMonthCount;
		this.nextMonthCount = nextMonthCount;
		
		readScreenWidth();
	}
	
	public void setDateListener(CalendarFragment.OnDateSelectedListener listener) {
		this.dateListener = listener;
	}
	
	public void setAppointments(Map<Integer, Object> appointments) {
		this.appointments = appointments;
		filterAppointments();
		notifyDataSetChanged();
	}
	
	/**
	 * Day d moves to position d + preMonthCount - 1; with three leading padding days, day 1 lands
	 * at position 3, the first in-month cell. On null or empty input it returns without touching
	 * dayAppointments.
	 */
	private void filterAppointments() {
		if (dates == null || appointments == null || appointments.size() == 0) return;
		
		dayAppointments = new HashMap<Integer, Object>();
		for (int i=0; i<dates.size(); i++) {
			if (appointments.containsKey(i)) {
				dayAppointments.put((i+preMonthCount-1), appointments.get(i));
			}
		}
	}
	
	private void readScreenWidth() {
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
		this.screenWidth = metric.widthPixels;
	}

	@Override
	public int getCount() {
		return dates.size();
	}

	@Override
	public Object getItem(int position) {
		return dates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.calendar_cell_layout, null);
			holder = new ViewHolder();
			holder.dateText = convertView.findViewById(R.id.tv_calendar_date);
			holder.orderText = convertView.findViewById(R.id.tv_calendar_order);
			holder.container = convertView.findViewById(R.id.rl_cellview_container);
			
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Each cell is a seventh of the screen width and as tall as it is wide, so seven cells
			// fill one row.
			layoutParams.width = screenWidth / 7;
			layoutParams.height = layoutParams.width;
			
			holder.container.setLayoutParams(layoutParams);
			
			convertView.setTag(holder);
			AutoUtils.autoSize(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Recycled views keep the previous cell's label, background, colour and click handler, so
		// all of them are reset before this position's state is applied.
		holder.orderText.setVisibility(View.GONE);
		holder.container.setBackground(null);
		holder.dateText.setTextColor(context.getResources().getColor(R.color.member_info_gray));
		convertView.setOnClickListener(null);

		if (position >= preMonthCount && position < (dates.size()-nextMonthCount)) {
			if (dayAppointments != null && dayAppointments.size() > 0) {
				if (dayAppointments.containsKey(position)) {
					holder.orderText.setVisibility(View.VISIBLE);
					final AppointBean appoint = (AppointBean)dayAppointments.get(position);
					// Days with places left get the selected background and white text. Days with
					// none get the zero-count colours and still receive a click handler, which
					// DayClickListener ignores.
					if (appoint.getCount() > 0) {
						holder.container.setBackground(context.getResources().getDrawable(R.drawable.bg_calendar_select));
						holder.dateText.setTextColor(Color.WHITE);
						holder.orderText.setTextColor(Color.WHITE);
					} else {
						holder.container.setBackgroundColor(context.getResources().getColor(R.color.bg_calendar_0));
						holder.dateText.setTextColor(context.getResources().getColor(R.color.txt_calendar_0));
						holder.orderText.setTextColor(context.getResources().getColor(R.color.txt_calendar_0));
					}
					holder.orderText.setText("剩余:" + appoint.getCount());
					
					convertView.setOnClickListener(new DayClickListener(this, appoint, holder, position));
				}
			}
			
			holder.dateText.setText(""+dates.get(position).getDay());
		} else {
			holder.dateText.setText("");
		}
		return convertView;
	}
}
