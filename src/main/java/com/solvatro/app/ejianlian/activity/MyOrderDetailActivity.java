/*
 * Shows one order's details and runs the action that fits its status. The order id and type come
 * from the intent, and health orders relabel their fields before any data loads. The detail
 * request's listener calls showOrderDetail, which stores the status, type and bean. updateButton
 * and payClick then branch on the same status values to set the button's look and its action. A
 * broadcast receiver for "close_activity" is registered in onCreate and unregistered in onDestroy.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.OrderDetailBean;
import com.solvatro.app.ejianlian.listeners.OrderActionHelper;
import com.solvatro.app.ejianlian.receiver.UpdateReceiver;
import com.solvatro.app.ejianlian.util.DateUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_order_detail)
public class MyOrderDetailActivity extends BaseActivity {

	@ViewInject(R.id.tv_title) private TextView titleText;
	@ViewInject(R.id.iv_right_indic) private ImageView rightIndicator;
	
	@ViewInject(R.id.tv_order_title) private TextView orderTitleText;
	@ViewInject(R.id.tv_order_start_time) private TextView startTimeText;
	@ViewInject(R.id.tv_order_end_time) private TextView endTimeText;
	@ViewInject(R.id.tv_order_total_time) private TextView totalTimeText;
	@ViewInject(R.id.tv_order_address) private TextView addressText;
	@ViewInject(R.id.btn_order_agin) private Button againButton;
	
	@ViewInject(R.id.tv_order_num) private TextView orderNumText;
	@ViewInject(R.id.tv_order_time) private TextView orderTimeText;
	@ViewInject(R.id.tv_order_pay_method) private TextView payMethodText;
	@ViewInject(R.id.tv_order_telephone) private TextView telephoneText;
	
	@ViewInject(R.id.rl_order_start_time) private RelativeLayout startTimeLayout;
	@ViewInject(R.id.tv_order_end_label) private TextView endLabelText;
	@ViewInject(R.id.tv_order_sum_label) private TextView sumLabelText;
	@ViewInject(R.id.ll_order_pay_method) private LinearLayout payMethodLayout;
	
	/**
	 * Defaults to -1 when the intent carries no "orderId"; it is passed to pay and revise actions.
	 */
	int orderId;
	/**
	 * Zero until details load; payClick does nothing until orderDetail is set, so this default
	 * never drives an action.
	 */
	private int orderStatus;
	private OrderActionHelper payHelper;
	private OrderDetailBean orderDetail;
	/**
	 * Starts as the intent's value for the initial labels, then is replaced by the server's value
	 * in showOrderDetail.
	 */
	private String orderType;
	
	private UpdateReceiver closeReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderId = getIntent().getIntExtra("orderId", -1);
		orderType = getIntent().getStringExtra("orderType");
		titleText.setText(getResources().getString(R.string.member_order));
        rightIndicator.setVisibility(View.GONE);
        
		payHelper = new OrderActionHelper(this);
		
		applyHealthOrderLabels();
		loadOrderDetail();
		
		registerCloseReceiver();
	}

	private void registerCloseReceiver() {
		closeReceiver = new MyOrderDetailUpdateReceiver(this);
	    // Paired with the unregister in onDestroy; closeReceiver stays null only if registration
	    // was never reached.
	    IntentFilter filter = new IntentFilter("close_activity");
	    registerReceiver(closeReceiver, filter);
	}

	private void applyHealthOrderLabels() {
		// Health orders have no start time: the start row is hidden, and the end and total rows
		// are reused for the order time and phone.
		if(orderType.equals("healthOrder")) {
			// 隐藏开始时间布局
			startTimeLayout.setVisibility(View.GONE);
			endLabelText.setText(getResources().getString(R.string.health_order_time));
			sumLabelText.setText(getResources().getString(R.string.health_order_phone));
		}
	}
	
	private void updateButton() {
		// Status 1 means pay, 2 revise, 9 refund rules, and anything else reorder. payClick must
		// branch on the same values. Only status 1 hides the pay-method row.
		if(orderStatus == 1) {
			payMethodLayout.setVisibility(View.GONE);
			againButton.setText(getResources().getString(R.string.order_pay));
			againButton.setBackground(getResources().getDrawable(R.drawable.btn_order_selector));
			againButton.setTextColor(getResources().getColorStateList(R.color.order_btn_click));
		} else if (orderStatus == 2) {
			againButton.setText(getResources().getString(R.string.order_revise));
			againButton.setBackground(getResources().getDrawable(R.drawable.btn_order_selector));
			againButton.setTextColor(getResources().getColorStateList(R.color.order_btn_style));
		} else if(orderStatus == 9) {
			againButton.setText(getResources().getString(R.string.order_revise_rules));
			againButton.setTextColor(getResources().getColorStateList(R.color.rules_text_click));
			againButton.setBackground(getResources().getDrawable(R.drawable.order_refund_rules));
		}else {
			againButton.setBackground(getResources().getDrawable(R.drawable.btn_order_selector));
			againButton.setTextColor(getResources().getColorStateList(R.color.order_btn_style));
			againButton.setText(getResources().getString(R.string.order_payment_again));
		}
	}
	
	final void loadOrderDetail() {
		if(checkNetwork()) {
			MyOrderDetailRequest request = new MyOrderDetailRequest(
					this, 
					Request.Method.POST, 
					"http://service.example/interface/order/info", 
					new MyOrderDetailResponseListener(this), 
					new MyOrderDetailErrorListener(this));
			requestQueue.add(request);
		}
	}

	protected void showOrderDetail(OrderDetailBean order) {
		if(order != null) {
			orderStatus = order.getOrderStatus();
			// The server's order type overrides the intent's value before choosing which fields to
			// fill.
			orderType = order.getOrderType();
			updateButton();
			this.orderDetail = order;
			if(orderType.equals("healthOrder")) {
				endTimeText.setText(order.getcTime());
				totalTimeText.setText(order.getShopTel());
			}else {
				startTimeText.setText(orderDetail.getDay() + orderDetail.getStartTime());
				endTimeText.setText(orderDetail.getDay() + orderDetail.getEndTime());
				// Both times get the same fixed "04-01 " prefix so they parse on one shared date
				// and only the clock time differs.
				showTotalTime(
						DateUtils.parseDateToMillis("04-01 " + orderDetail.getStartTime(), "MM-dd HH:mm"), 
						DateUtils.parseDateToMillis("04-01 " + orderDetail.getEndTime(), "MM-dd HH:mm"));
			}
			addressText.setText(orderDetail.getOrderAddress());
			orderTitleText.setText(orderDetail.getOrderTitle());
			
			orderNumText.setText(orderDetail.getOrderNo());
			orderTimeText.setText(orderDetail.getCreateDate());
			payMethodText.setText(orderDetail.getPayWay());
			telephoneText.setText(orderDetail.getPhoneNum());
		}
	}
	
	private void showTotalTime(long start, long end) {
		// A zero result from either parse skips the display, leaving the total text as it was.
		if(start == 0 || end == 0) return;
		
		long diff = end - start;
		// An end before the start shows nothing. Example: 09:00 to 10:30 gives 5,400,000 ms, which
		// divided by 3,600,000 is 1.5, shown as "1.5小时".
		if(diff >= 0) {
			double hours = diff / (60.0 * 60 * 1000);
			totalTimeText.setText(hours + "小时");
		}
	}

	@Event(R.id.iv_back)
	private void goBack(View view) {
		finish();
	}
	
	@Event(R.id.btn_order_agin)
	private void payClick(View view) {
		// Ignores taps until details have loaded, since every action below needs the bean.
		if(orderDetail == null) return;
		
		if(orderStatus == 1) {
			payHelper.payOrder(null, orderId, orderDetail.getPayment());
		} else if (orderStatus == 2) {
			payHelper.reviseOrder(null, orderId);
		}else if(orderStatus == 9) {
			payHelper.showRefundRules(null);
		}else {
			payHelper.reorderLesson(null, orderDetail.getOrderType(), orderDetail.getLessonId());
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters only when registration set the field, to avoid unregistering a receiver that
		// was never registered.
		if(closeReceiver != null) {
			unregisterReceiver(closeReceiver);
		}
	}
}
