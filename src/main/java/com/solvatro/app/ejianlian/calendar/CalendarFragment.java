/*
 * Shows one month as a grid of days and marks how many appointments remain on each day.
 * onCreateView reads the arguments and finds the views. onActivityCreated then wires touch, swipe
 * and arrow handling and builds the first grid, so it depends on the views from onCreateView. Each
 * month change rebuilds the date list with MonthGridBuilder, installs a new CalendarAdapter and
 * posts an AppointmentRequest, whose request and response listener read currentDate from this
 * fragment. The parsed reply comes back through showAppointments.
 */
package com.solvatro.app.ejianlian.calendar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.AppointBean;
import com.solvatro.app.ejianlian.calendar.date.CalendarDate;
import com.solvatro.app.ejianlian.fragment.BaseFragment;
import com.solvatro.app.ejianlian.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 日历Fragment
 */
public class CalendarFragment extends BaseFragment implements View.OnClickListener, SwipeGestureListener.OnMonthSwipeListener {

	/**
	 * Weekday numbers handed to MonthGridBuilder as the first day of the week; every grid here
	 * starts on SUNDAY.
	 */
	public static int SUNDAY = 1;
	public static int MONDAY = 2;
	public static int TUESDAY = 3;
	public static int WEDNESDAY = 4;
	public static int THURSDAY = 5;
	public static int FRIDAY = 6;
	public static int SATURDAY = 7;

	/**
	 * -1 means not supplied; readArguments replaces either value with today's month and year.
	 */
	protected int month = -1;
	protected int year = -1;
	protected boolean showNavigationArrows = true;
	
	/**
	 * First day of the month on screen. A new value is assigned on every month change, and
	 * AppointmentResponseListener compares against it to drop stale replies.
	 */
	CalendarDate currentDate;
	protected ArrayList<CalendarDate> dates;
	
	private LinearLayout leftArrow;
	private LinearLayout rightArrow;
	private TextView monthYearText; 
	private MyGridView gridView;
	private CalendarAdapter adapter;
	GestureDetector gestureDetector;
	private View.OnTouchListener touchListener;
	private OnDateSelectedListener dateListener;
	private OnMonthChangedListener monthListener;
	private SwipeGestureListener gestureListener;
	
	private Map<Integer, Object> appointments = new HashMap<Integer, Object>();
	
	/**
	 * courseId is sent as cid for courseOrder; orderType selects the endpoint and form fields and
	 * must be non-null before any request is made.
	 */
	long courseId;
	String orderType;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		readArguments();
		
		View view = inflater.inflate(R.layout.calendar_view, container, false);
		
		leftArrow = view.findViewById(R.id.btn_calendar_left_arrow);
		rightArrow = view.findViewById(R.id.btn_calendar_right_arrow);
		monthYearText = view.findViewById(R.id.tv_calendar_month_year);
		gridView = view.findViewById(R.id.gv_date);
		
		setArrowsVisible(showNavigationArrows);
		
		return view;
	}
	
	/**
	 * 设置左右切换箭头是否可见
	 * @param visible
	 */
	public void setArrowsVisible(boolean visible) {
		if (visible) {
			leftArrow.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.VISIBLE);
		} else {
			leftArrow.setVisibility(View.INVISIBLE);
			rightArrow.setVisibility(View.INVISIBLE);
		}
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		gestureListener = new SwipeGestureListener(getActivity());
		gestureDetector = new GestureDetector(gestureListener);
		touchListener = new CalendarTouchListener(this);
		
		// CalendarTouchListener reads gestureDetector, so the detector is created before the grid
		// starts receiving touches; the detector passes flings to gestureListener, which calls
		// back onNextMonth or onPreviousMonth.
		gridView.setOnTouchListener(touchListener);
		gestureListener.setListener(this);
		
		leftArrow.setOnClickListener(this);
		rightArrow.setOnClickListener(this);
		
		refreshGrid();
	}
	
	/**
	 * 读取Arguments
	 */
	private void readArguments() {
		Bundle bundle = this.getArguments();
		// Absent keys fall back to -1, -1, true, null and 0 respectively.
		if (bundle != null ) {
			month = bundle.getInt("month", -1);
			year = bundle.getInt("year", -1);
			showNavigationArrows = bundle.getBoolean("showNavigationArrows", true);
			orderType = bundle.getString("orderType");
			courseId = bundle.getLong("courseId");
		}
		
		if (month == -1 || year == -1) {
			CalendarDate today = CalendarDate.today(TimeZone.getDefault());
			month = today.getMonth();
			year = today.getYear();
		}
	}
	
	/**
	 * 刷新日历数据
	 */
	private void refreshGrid() {
		currentDate = new CalendarDate(year, month, 1, 0, 0, 0, 0);
		updateMonthYearText(currentDate);
		HashMap<String, Object> hashMap = MonthGridBuilder.buildMonthGrid(currentDate.getMonth(), currentDate.getYear(), SUNDAY, false);
		
		// The list under this key holds every grid cell, including the padding days of the
		// neighbouring months.
		dates = (ArrayList<CalendarDate>) hashMap.get("currentMonthNum");
		
		int preMonthNum = 0;
		int nextMonthNum = 0;
		// The counts are only present when non-zero, so an absent key means no padding on that
		// side.
		if (hashMap.containsKey("preMonthNum")) {
			preMonthNum = (Integer) hashMap.get("preMonthNum");
		}
		if (hashMap.containsKey("nextMonthNum")) {
			nextMonthNum = (Integer) hashMap.get("nextMonthNum");
		}
		adapter = new CalendarAdapter(getActivity(), dates, preMonthNum, nextMonthNum);
		gridView.setAdapter(adapter);
		// The adapter copies dateListener now, so a listener set later only reaches adapters built
		// at the next month change.
		adapter.setDateListener(dateListener);
		
		requestAppointments();
	}
	
	/**
	 * 更新日历标题
	 * @param date
	 */
	private void updateMonthYearText(CalendarDate date) {
		this.monthYearText.setText(date.getYear()+"年"+date.getMonth()+"月");
	}
	
	@Override
	public void onNextMonth() {
		// The old list is cleared before it is replaced, while the outgoing adapter still
		// references it.
		dates.clear();
		// Steps currentDate one month forward; assigning it also makes any reply still in flight
		// for the old month stale.
		currentDate = currentDate.plus(0, 1, 0, 0, 0, 0, CalendarDate.CalendarField.LastDay);
		updateMonthYearText(currentDate);
		
		HashMap<String, Object> hashMap = MonthGridBuilder.buildMonthGrid(currentDate.getMonth(), currentDate.getYear(), SUNDAY, false);
		dates = (ArrayList<CalendarDate>) hashMap.get("currentMonthNum");
		
		int preMonthNum = 0;
		int nextMonthNum = 0;
		if (hashMap.containsKey("preMonthNum")) {
			preMonthNum = (Integer) hashMap.get("preMonthNum");
		}
		if (hashMap.containsKey("nextMonthNum")) {
			nextMonthNum = (Integer) hashMap.get("nextMonthNum");
		}
		
		adapter = new CalendarAdapter(getActivity(), dates, preMonthNum, nextMonthNum);
		gridView.setAdapter(adapter);
		adapter.setDateListener(dateListener);
		
		requestAppointments();
		
		// The month listener is told only after the new request is queued.
		if (monthListener != null) {
			monthListener.onMonthChanged();
		}
	}
	
	@Override
	public void onPreviousMonth() {
		dates.clear();
		// Same sequence as onNextMonth, but one month back.
		currentDate = currentDate.minus(0, 1, 0, 0, 0, 0, CalendarDate.CalendarField.LastDay);
		updateMonthYearText(currentDate);
		
		HashMap<String, Object> hashMap = MonthGridBuilder.buildMonthGrid(currentDate.getMonth(), currentDate.getYear(), SUNDAY, false);
		dates = (ArrayList<CalendarDate>) hashMap.get("currentMonthNum");
		
		int preMonthNum = 0;
		int nextMonthNum = 0;
		if (hashMap.containsKey("preMonthNum")) {
			preMonthNum = (Integer) hashMap.get("preMonthNum");
		}
		if (hashMap.containsKey("nextMonthNum")) {
			nextMonthNum = (Integer) hashMap.get("nextMonthNum");
		}
		
		adapter = new CalendarAdapter(getActivity(), dates, preMonthNum, nextMonthNum);
		gridView.setAdapter(adapter);
		adapter.setDateListener(dateListener);
		
		requestAppointments();
		
		if (monthListener != null) {
			monthListener.onMonthChanged();
		}
	}

	public interface OnMonthChangedListener {
		public void onMonthChanged();
	}
	
	@SuppressLint("UseSparseArrays")
	public interface OnDateSelectedListener {
		public void onDateSelected(CalendarDate calendarDate);
	}
	
	public CalendarFragment() {
	}

	/**
	 * The values also go into the arguments Bundle, which the framework keeps when it recreates
	 * the fragment through the no-argument constructor; readArguments then reads them back.
	 */
	public CalendarFragment(String orderType, long courseId) {
		this.courseId = courseId;
		this.orderType = orderType;
		Bundle bundle = new Bundle();
		bundle.putString("orderType", orderType);
		bundle.putLong("courseId", courseId);
		setArguments(bundle);
	}
	
	/**
	 * 请求当月可预约数量
	 */
	private void requestAppointments() {
		if (checkNetwork()) {
			String url = null;
			// Each order type has its own endpoint; AppointmentRequest adds cid or pid to match.
			if (orderType.equals("courseOrder")) {
				url = "http://app.example/interface/reservation/findCourseByMonth";
			} else if (orderType.equals("productOrder")) {
				url = "http://app.example/interface/reservation/findByMonth";
			}
			AppointmentRequest request = new AppointmentRequest(this, Request.Method.POST, url, 
					new AppointmentResponseListener(this), new AppointmentErrorListener(this));
			requestQueue.add(request);
		}
	}
	
	void showAppointments(List<AppointBean> appoints) {
		// A null list leaves the current marks as they are. Otherwise the map is rebuilt keyed by
		// day of month, a later entry for the same day replacing an earlier one, and the adapter
		// re-keys it to grid positions.
		if (appoints != null) {
			appointments.clear();
			for (int i=0; i <appoints.size(); i++) {
				AppointBean appoint = appoints.get(i);
				appointments.put(appoint.getDay(), appoint);
			}
			adapter.setAppointments(appointments);
		}
	}
	
	@Override
	public void onClick(View v) {
		// The left arrow goes back a month and the right arrow forward, the same as a fling.
		switch (v.getId()) {
		case R.id.btn_calendar_left_arrow:
			onPreviousMonth();
			break;
		case R.id.btn_calendar_right_arrow:
			onNextMonth();
			break;
		}
	}

	public void setDateListener(OnDateSelectedListener listener) {
		this.dateListener = listener;
	}
	
	public void setMonthListener(OnMonthChangedListener listener) {
		this.monthListener = listener;
	}
}
