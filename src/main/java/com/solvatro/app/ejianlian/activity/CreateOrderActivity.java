/*
 * Shows a confirmation screen for an order passed in through the intent extras and submits it to
 * the server. onCreate reads the store id, lesson id, saved mobile and an OrderDetailBean, then
 * fills the views either as a health order (no start row, contact hint and store phone shown) or
 * as a timed order. The submit click queues a POST whose success and error handling live in
 * separate listener classes. buildParams builds the form fields from state set in initData and
 * bindOrderDetail, so it relies on those having run with a non-null order. startAliPay opens the
 * payment screen; a result code of 101 or a "close_activity" broadcast finishes this screen.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.OrderDetailBean;
import com.solvatro.app.ejianlian.calendar.date.CalendarDate;
import com.solvatro.app.ejianlian.receiver.UpdateReceiver;
import com.solvatro.app.ejianlian.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 创建新订单
 */
@ContentView(R.layout.activity_confirm_order)
public class CreateOrderActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.iv_right_indic)
    private ImageView rightIndicator;

    @ViewInject(R.id.tv_confirm_order_title)
    private TextView orderTitleView;
    @ViewInject(R.id.tv_confirm_order_start)
    private TextView startView;
    @ViewInject(R.id.tv_confirm_order_end)
    private TextView endView;
    @ViewInject(R.id.tv_confirm_order_sum)
    private TextView sumView;
    @ViewInject(R.id.tv_confirm_order_address)
    private TextView addressView;
    @ViewInject(R.id.tv_confirm_order_fee)
    private TextView feeView;
    @ViewInject(R.id.tv_confirm_order_actual_fee)
    private TextView actualFeeView;
    @ViewInject(R.id.btn_submit_order)
    private Button submitButton;
    @ViewInject(R.id.tv_order_price)
    private TextView priceView;
    @ViewInject(R.id.tv_confirm_order_phone)
    private TextView phoneView;

    @ViewInject(R.id.rl_comfirm_order_start)
    private RelativeLayout startLayout;
    @ViewInject(R.id.tv_confirm_order_end_label)
    private TextView endLabel;
    @ViewInject(R.id.tv_confirm_order_sum_label)
    private TextView sumLabel;

    /**
     * Read from the intent extras in initData, 0 when absent; sent as cid only for course orders.
     */
    private long lessonId;
    /**
     * Read from the intent extras, 0 when absent; sent as pid for every order type.
     */
    private long storeId;
    /**
     * Taken from preferences rather than from the order's phone number; sent as telephone.
     */
    private String mobile;
    private OrderDetailBean order;
    /**
     * Set only in bindOrderDetail; compared against "healthOrder" and "courseOrder" to decide
     * which rows are shown and which parameters are sent.
     */
    private String orderType;
    /**
     * Assigned only for non-health orders; buildParams formats it into the day parameter.
     */
    private CalendarDate orderDate;

    /**
     * Registered in onCreate and unregistered in onDestroy so it does not outlive the activity.
     */
    private UpdateReceiver closeReceiver;

	@Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        initData();
        registerCloseReceiver();
    }
    
    /**
     * 监听关闭广播
     */
    private void registerCloseReceiver() {
    	// The receiver is given this activity so a "close_activity" broadcast can act on it.
    	closeReceiver = new CreateOrderReceiver(CreateOrderActivity.this);
    	IntentFilter filter = new IntentFilter("close_activity");
    	registerReceiver(closeReceiver, filter);
    }

    /**
     * 初始化页面
     */
	private void initData() {
        storeId = getIntent().getExtras().getLong("storeId", 0);
        lessonId = getIntent().getExtras().getLong("lessonId", 0);
        // get the mobile from preference
        mobile = PrefsUtils.getString(this, "mobile");
        // Null when the caller passed no order; the detail views then keep their layout defaults.
        order = (OrderDetailBean)getIntent().getExtras().getSerializable("order");
        titleView.setText(getResources().getString(R.string.submit_order));
        rightIndicator.setVisibility(View.GONE);
        submitButton.setText(getResources().getString(R.string.go_pay));
        if (order != null) {
        	bindOrderDetail();
        }        
    }
    
    private void bindOrderDetail() {
    	orderType = order.getOrderType();
    	// Health orders have no time slot, so the start row is hidden and the end and sum rows are
    	// relabelled; sumTime then holds whatever the caller put there, which
    	// HealthAppointActivity fills with the store phone.
    	if (orderType.equals("healthOrder")) {
    		startLayout.setVisibility(View.GONE);
    		endLabel.setText(getResources().getString(R.string.health_order_time));
    		sumLabel.setText(getResources().getString(R.string.health_order_phone));
    		endView.setText("提前与店家联系");
    		sumView.setText(order.getSumTime());
    	} else {
    		orderDate = order.getOrderDate();
    		// Day and time strings are joined with no separator.
    		startView.setText(order.getDay() + order.getStartTime());
            endView.setText(order.getDay()  +order.getEndTime());
            sumView.setText(order.getSumTime());
    	}    	
        orderTitleView.setText(order.getOrderTitle());      
        addressView.setText(order.getOrderAddress());
        // The fee row shows the total price, while both the actual-fee row and the bottom price
        // show the payment amount.
        feeView.setText(order.getTotalPrice());
        actualFeeView.setText(order.getPayment());
        priceView.setText(order.getPayment());
        String phone = order.getPhoneNum();
        // Show partial mobile phone number
        if(phone!=null && phone.length() >= 7){
        	String replace = phone.substring(0, 3)+"****"+
        			order.getPhoneNum().substring(7, order.getPhoneNum().length());
        	phoneView.setText(replace);
        }
    }

	@Event(value = {R.id.btn_submit_order})
    private void confirmClick(View v) {   	
    	// The request, success listener and error listener each receive this activity; the request
    	// goes onto the inherited requestQueue.
    	CreateOrderRequest stringRequest = new CreateOrderRequest(this, Request.Method.POST, 
    			"http://api.example/interface/order/save", 
    			new CreateOrderDetailListener(this), new CreateOrderErrorListener(this));
    	requestQueue.add(stringRequest);
    }

    /**
     * 封装请求参数
     *
     * @return 请求参数
     */
    final Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        // uid is an inherited field; it and telephone are sent for every order type.
        params.put("uid", String.valueOf(uid));
        params.put("telephone", mobile);
        if (!orderType.equals("healthOrder")) {
        	// Month and day are zero-padded to two digits before concatenation: year Y, month 3,
        	// day 7 gives Y followed by 0307.
        	String month = String.valueOf(orderDate.getMonth());
        	String day = String.valueOf(orderDate.getDay());
        	if (month.length() < 2) {
    			month = "0" + month;
    		}
    		if (day.length() < 2) {
    			day = "0" + day;
    		}
    		params.put("day", String.valueOf(orderDate.getYear()) + month + day);
    		params.put("start", order.getStartTime());
    		params.put("end", order.getEndTime());
        }
        params.put("type", orderType);
        params.put("totalPrice", String.valueOf(order.getTotalPrice()));
        params.put("payment", String.valueOf(order.getPayment()));
        params.put("pid", String.valueOf(storeId));
        // Only course orders carry the lesson id.
        if (orderType.equals("courseOrder")) {
        	params.put("cid", String.valueOf(lessonId));
        }
        return params;
    }
    
    /**
     *  开始支付宝支付
     * @param bean
     */
    protected void startAliPay(OrderDetailBean bean){
    	// A null bean opens nothing.
    	if(bean != null){
    		Intent intent = new Intent(CreateOrderActivity.this, AliPayActivity.class);
    		intent.putExtra("price", bean.getPayment());
    		intent.putExtra("orderId", bean.getOrderId());
    		// Uses request code 101; the payment screen's result is handled in onActivityResult.
    		startActivityForResult(intent, 101);
    	}
    }

    @Event({R.id.ll_title_left})
    private void backClick(View v) {
        finish();
    }

    @Event({R.id.tv_new_rules})
    private void checkRule(View v) {
        Intent intent = new Intent(CreateOrderActivity.this, RulesActivity.class);
        startActivity(intent);
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Skips unregistering when no receiver was created.
    	if(closeReceiver != null) {
    		unregisterReceiver(closeReceiver);
    	}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Only the result code is checked, so any sub-activity returning 101 finishes this screen.
    	if(resultCode == 101){
    		finish();
    	}
    }
}
