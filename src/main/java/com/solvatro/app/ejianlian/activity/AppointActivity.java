/*
 * Lets the user pick a date, a start time and an end time for a booking, then hands a filled order
 * to CreateOrderActivity. onCreate reads the intent extras through initViews, places a
 * CalendarFragment built from orderType and lessonId, and registers this activity as its date and
 * month listener. Picking a date clears the times and posts a request for that day's start times.
 * Choosing a start time posts a request for end times, and choosing an end time fills the duration
 * and price from the matching end-time bean. orderType picks the course or product endpoints and
 * title extras, and an AppointFinishReceiver on the "close_activity" action is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.solvatro.app.ejianlian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.adapter.TimeAdapter;
import com.solvatro.app.ejianlian.bean.AppointEndTimeBean;
import com.solvatro.app.ejianlian.bean.OrderDetailBean;
import com.solvatro.app.ejianlian.calendar.CalendarFragment;
import com.solvatro.app.ejianlian.calendar.date.CalendarDate;
import com.solvatro.app.ejianlian.receiver.UpdateReceiver;
import com.solvatro.app.ejianlian.util.PrefsUtils;
import com.solvatro.app.ejianlian.util.ToastUtils;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_order_main)
public class AppointActivity extends BaseActivity implements TimeAdapter.OnTimeSelectListener,
        CalendarFragment.OnMonthChangedListener, CalendarFragment.OnDateSelectedListener {

    @ViewInject(R.id.iv_left_indic)
    private ImageView leftIndicator;
    @ViewInject(R.id.iv_right_indic)
    private ImageView rightIndicator;
    @ViewInject(R.id.tv_left_indic)
    private TextView leftIndicatorText;
    @ViewInject(R.id.tv_right_indic)
    private TextView rightIndicatorText;
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.tv_order_start_time)
    TextView startTimeView;
    @ViewInject(R.id.tv_order_end_time)
    TextView endTimeView;
    @ViewInject(R.id.tv_order_sum_time)
    TextView sumTimeView;
    @ViewInject(R.id.tv_order_price)
    TextView priceView;
    @ViewInject(R.id.tv_order_location)
    TextView locationView;

    /**
     * Start times offered for the selected day; startTimeClick shows them only when the list is
     * non-null and non-empty.
     */
    List<String> startTimes;
    /**
     * Read by the same position as endTimes in onTimeSelected, so the two lists must keep the same
     * length and order or the shown price and duration will belong to another slot.
     */
    List<AppointEndTimeBean> endTimeBeans;
    List<String> endTimes;

    // 时间选择列表
    private View timeDialogView;
    private ListView timeListView;
    /**
     * One popup view and one adapter serve both lists; this flag tells onTimeSelected which list
     * the tapped position indexes.
     */
    private boolean isSelectingStartTime;
    private TimeAdapter timeAdapter;
    CalendarDate selectedDate;
    String startTime;
    String endTime;
    String orderType;
    private String orderTitle;
    long lessonId;

    // 关闭页面广播
    private UpdateReceiver closeReceiver;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the fragment is built, because it sets the orderType and lessonId passed
        // to the CalendarFragment constructor.
        initViews();
        CalendarFragment fragment = new CalendarFragment(orderType, lessonId);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.ll_calendar_container, fragment);
        ft.commit();
        // commit() only schedules the transaction, so the listeners are attached in the same
        // main-thread pass before the fragment is added.
        fragment.setDateListener(this);
        fragment.setMonthListener(this);
        // At this point startTimes and endTimes are still null, so only the labels, price and
        // duration are reset.
        resetSelection();
        requestProductInfo();
        registerCloseReceiver();
    }
    private void registerCloseReceiver() {
        // The receiver is kept in a field so onDestroy can unregister the same instance.
        closeReceiver = new AppointFinishReceiver(this);
        IntentFilter filter = new IntentFilter("close_activity");
        registerReceiver(closeReceiver, filter);
    }

    @SuppressLint("NewApi")
    private void initViews() {
        leftIndicator.setVisibility(View.GONE);
        rightIndicator.setImageResource(R.drawable.ic_order_title_close);
        leftIndicatorText.setVisibility(View.GONE);
        rightIndicatorText.setText(getResources().getString(R.string.close));
        titleView.setText(getResources().getString(R.string.order_time_title));
        // The starting intent must carry an orderType extra; later code calls orderType.equals
        // without a null check.
        orderType = getIntent().getExtras().getString("orderType");
        // Falls back to -1 when the caller passes no lessonId.
        lessonId = getIntent().getLongExtra("lessonId", -1);
        timeDialogView = getLayoutInflater().inflate(R.layout.dialog_select_time, null);
        timeListView = timeDialogView.findViewById(R.id.lv_select_time);
        timeListView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        timeAdapter = new TimeAdapter(this);
        timeListView.setAdapter(timeAdapter);
        initOrderTitle();
    }

    // 获取订单标题
    private void initOrderTitle() {
        if (orderType.equals("productOrder")) {
            // The second argument is the title used when the extra is absent; for any other
            // orderType orderTitle stays null.
            orderTitle = getIntent().getExtras().getString("orderTitle", "自由健");
        } else if (orderType.equals("courseOrder")) {
            orderTitle = getIntent().getExtras().getString("lessonTitle", "开公体验课");
        }
    }

    @Override
    public void onDateSelected(CalendarDate selectedDate) {
        // A null date is ignored and the previous selection stays as it was.
        if (selectedDate != null) {
            this.selectedDate = selectedDate;
            resetSelection();
            requestAvailableTimes();
        }
    }

    private void resetSelection() {
        startTime = null;
        endTime = null;
        startTimeView.setText(getResources().getString(R.string.select_time));
        endTimeView.setText(getResources().getString(R.string.select_time));
        priceView.setText("0.00");
        sumTimeView.setText("0.0小时");
        if (startTimes != null) {
            startTimes.clear();
        }
        if (endTimes != null) {
            endTimes.clear();
        }
    }

    private void requestAvailableTimes() {
        if (checkNetwork()) {
            String url = null;
            // Course orders and product orders use separate day endpoints; the request is given
            // this activity and its listeners.
            if (orderType.equals("courseOrder")) {
                url = "http://api.example/interface/reservation/findCourseByDay";
            } else if (orderType.equals("productOrder")) {
                url = "http://api.example/interface/reservation/findByDay";
            }

            StartTimeRequest timeRequest = new StartTimeRequest(this, Request.Method.POST, url,
                    new StartTimeResponseListener(this), new StartTimeErrorListener(this));
            requestQueue.add(timeRequest);
        }
    }

    final void requestEndTimes(String startTime) {
        if (checkNetwork()) {
            String url = null;
            if (orderType.equals("courseOrder")) {
                url = "http://api.example/interface/reservation/findCourseByStartTime";
            } else if (orderType.equals("productOrder")) {
                url = "http://api.example/interface/reservation/findByStartTime";
            }
            // The chosen start time goes into the request, so the end times it returns depend on
            // that start.
            EndTimeRequest endTimeRequest = new EndTimeRequest(this, Request.Method.POST, url,
                    new EndTimeResponseListener(this), new EndTimeErrorListener(this), startTime);
            requestQueue.add(endTimeRequest);
        }
    }

    @Event(R.id.ll_order_start_time)
    private void startTimeClick(View view) {
        // Without a date a toast is shown; with a date but no loaded start times, the tap does
        // nothing.
        if (selectedDate == null) {
            ToastUtils.showToast(this, "请选择日期");
        } else {
            isSelectingStartTime = true;
            if (startTimes != null && startTimes.size() > 0) {
                timeAdapter.setItems(startTimes);
                showPopup(timeDialogView, view, true, Gravity.BOTTOM);
            }
        }

    }

    @Event(R.id.ll_order_end_time)
    private void endTimeClick(View view) {
        // Taps are ignored for course orders, so only product orders pick an end time here.
        if (!orderType.equals("courseOrder")) {
            // endTimes is null only until the first end-time response, since resetSelection clears
            // the list instead of nulling it; the size check covers the cleared case.
            if (endTimes == null) {
                ToastUtils.showToast(this, "请选择开始时间");
            } else {
                isSelectingStartTime = false;
                if (endTimes != null && endTimes.size() > 0) {
                    timeAdapter.setItems(endTimes);
                    showPopup(timeDialogView, view, true, Gravity.BOTTOM);
                }
            }
        }

    }

    // 选择时间
    @Override
    public void onTimeSelected(int position) {
        if (isSelectingStartTime) { // 选择开始时间
            // A new start clears the old end time, duration and price so they cannot be submitted
            // with it, then fetches the end times for this start.
            startTime = startTimes.get(position);
            startTimeView.setText(startTime);
            endTimeView.setText("");
            sumTimeView.setText("0.0小时");
            priceView.setText("0.00");
            endTime = null;
            requestEndTimes(startTimes.get(position));
        } else { // 选择结束时间
            endTime = endTimes.get(position);
            endTimeView.setText(endTime);
            // For example, a bean whose total time is 1.5 makes the label read "1.5小时".
            sumTimeView.setText(endTimeBeans.get(position).getTotalTime() + "小时");
            priceView.setText(endTimeBeans.get(position).getSumPrice());
        }
        // popupWindow is the one opened by showPopup in BaseActivity.
        popupWindow.dismiss();
    }

    @Event(R.id.ll_title_right)
    private void closeClick(View view) {
        finish();
    }

    private void requestProductInfo() {
        if (checkNetwork()) {
            ProductInfoRequest request = new ProductInfoRequest(this, Request.Method.POST,
                    "http://api.example/interface/product/info", new StoreResponseListener(this),
                    new StoreErrorListener(this));
            requestQueue.add(request);
        }
    }

    @Event(R.id.btn_test)
    private void submitOrder(View view) {
        // The checks short-circuit in this order, so only the first missing item shows a toast.
        if (checkNetwork() && checkDateSelected() && checkStartTimeSelected() && checkEndTimeSelected()) {
            OrderDetailBean order = new OrderDetailBean();
            order.setOrderTitle(orderTitle);
            // Values come from the labels, so the order carries exactly the text on screen; the
            // price label fills both payment and total.
            order.setStartTime(startTimeView.getText().toString());
            order.setEndTime(endTimeView.getText().toString());
            order.setSumTime(sumTimeView.getText().toString());
            order.setOrderAddress(locationView.getText().toString());
            order.setPayment(priceView.getText().toString());
            order.setTotalPrice(priceView.getText().toString());
            order.setOrderType(orderType);
            order.setOrderDate(selectedDate);
            // Pads single-digit parts to two characters, e.g. month 3 becomes "03" and day 12
            // stays "12"; the day string is sent with two trailing spaces.
            String month = selectedDate.getMonth().toString().length() < 2 ? "0" + selectedDate.getMonth() : selectedDate
                    .getMonth().toString();
            String day = selectedDate.getDay().toString().length() < 2 ? "0" + selectedDate.getDay() : selectedDate
                    .getDay().toString();
            order.setDay(selectedDate.getYear() + "-" + month + "-" + day + "  ");
            // Empty string when no mobile number is stored.
            order.setPhoneNum(PrefsUtils.getString(this, "mobile", ""));
            Intent intent = new Intent(this, CreateOrderActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order", order);
            // The store id is fixed at 1.
            bundle.putLong("storeId", 1L);
            bundle.putLong("lessonId", lessonId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Each check toasts and returns false when its value is unset, so submitOrder can chain them.
     */
    private boolean checkEndTimeSelected() {
        boolean isSelected = true;
        if (endTime == null) {
            ToastUtils.showToast(this, "请选择结束时间");
            isSelected = false;
        }
        return isSelected;
    }

    private boolean checkStartTimeSelected() {
        boolean isSelected = true;
        if (startTime == null) {
            ToastUtils.showToast(this, "请选择开始时间");
            isSelected = false;
        }
        return isSelected;
    }

    private boolean checkDateSelected() {
        boolean isSelected = true;
        if (selectedDate == null) {
            ToastUtils.showToast(this, "请选择日期");
            isSelected = false;
        }
        return isSelected;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if onCreate did not reach registration; unregistering a receiver that was
        // never registered would throw.
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
        }
    }

    @Override
    public void onMonthChanged() {
        // Changing the month drops the date and clears the times, so a date in the new month must
        // be picked before submitting.
        selectedDate = null;
        resetSelection();
    }

}
