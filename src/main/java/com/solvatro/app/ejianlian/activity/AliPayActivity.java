/*
 * Pays for one order by Alipay, WeChat Pay or the account balance; the order id and display price
 * come from the launching intent. onCreate registers the app with the WeChat SDK and a receiver
 * for wechat_pay_result broadcasts, then requests both Alipay and WeChat payment parameters
 * through Volley. onResume refreshes the balance each time the screen returns. Request callbacks
 * are separate listener classes built with this activity, and delayed work goes through
 * AliPayResultHandler. A balance payment hands off to RemainPayActivity, whose result code 100
 * triggers order-update and close broadcasts before this screen finishes.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.solvatro.app.ejianlian.AppConfig;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.WeChatBean;
import com.solvatro.app.ejianlian.receiver.UpdateReceiver;
import com.solvatro.app.ejianlian.util.AppUtils;
import com.solvatro.app.ejianlian.view.DownloadDialog;
import com.solvatro.app.ejianlian.view.RefundDialog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_alipay)
public class AliPayActivity extends BaseActivity implements IWXAPIEventHandler{
	
	@ViewInject(R.id.tv_title) private TextView titleView;
	@ViewInject(R.id.iv_right_indic) private ImageView rightIndicator;
	@ViewInject(R.id.order_price) private TextView priceView;
	/**
	 * remainPay parses this view's text as a float, so it must hold a plain number.
	 */
	@ViewInject(R.id.tv_remaining_money) TextView remainView;
	
	/**
	 * pay() does nothing while this is still null.
	 */
	String payInfo; //支付参数
	int orderId;
	RefundDialog noticeDialog;
	private IWXAPI wxApi;
	/**
	 * weChatPay does nothing while this is still null.
	 */
	WeChatBean wechatBean;
	/**
	 * Kept so onDestroy unregisters the same receiver instance that onCreate registered.
	 */
	private UpdateReceiver payReceiver;
	Handler handler = new AliPayResultHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The API object must be created and the app id registered before sendReq in weChatPay can
		// hand a request to WeChat.
		wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId, false);
		wxApi.registerApp(AppConfig.wxAppId);
		
		initViews();
		registerPayReceiver();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The balance is reloaded on every resume, so it is current again after coming back from
		// another screen such as RemainPayActivity.
		loadUserInfo();
	}
	
	private void registerPayReceiver() {
		this.payReceiver = new WechatPayResultReceiver(this);
		IntentFilter filter = new IntentFilter("wechat_pay_result");
		// Registered as a global receiver, not through LocalBroadcastManager, so it hears
		// wechat_pay_result broadcasts sent with Context.sendBroadcast.
		registerReceiver(this.payReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here pairs with the registration in onCreate, so the receiver does not
		// outlive the activity.
		if (payReceiver != null) {
			unregisterReceiver(payReceiver);
		}
	}
	/**获取个人余额*/
	private void loadUserInfo(){
		// With no connection no request is queued, and remainView keeps whatever text it already
		// had.
		if (checkNetwork()) {
			UserInfoRequest userinfoRequest = new  UserInfoRequest(this,
					Request.Method.POST, "http://api.example/interface/user/info",
					new AliPayBalanceListener(this), new AliPayBalanceErrorListener(this));
			requestQueue.add(userinfoRequest);
		}
	}
	
	/**获取支付宝支付参数*/
	private void loadAlipayInfo(){
		// The loading indicator is shown only when a request is actually queued.
		if (checkNetwork()) {
			showLoading();
			AlipayInfoRequest alipayRequest = new AlipayInfoRequest(this, Request.Method.POST, "https://api.example/interface/order/alipayInfo",
					new AliPayInfoListener(this), new AliPayCloseErrorListener(this));
			requestQueue.add(alipayRequest);
		}
	}
	
	/**
	 * 获取微信支付参数
	 * */
	private void loadWeChatInfo(){
		WeChatInfoRequest weChatRequest = new WeChatInfoRequest(this, Request.Method.POST, "https://api.example/interface/order/weixinInfo",
				new AliPayWeChatInfoListener(this), new AliPayWeChatInfoErrorListener(this));
		requestQueue.add(weChatRequest);
	}

	private void initViews() {
		String payStr = getIntent().getStringExtra("price");
		// getExtras() is used directly, so the activity must be started with extras. orderId is 0
		// when that key is missing.
		orderId = getIntent().getExtras().getInt("orderId");
		titleView.setText(getResources().getString(R.string.payment_order));
		rightIndicator.setVisibility(View.GONE);
		// The price text is shown as passed. remainPay later drops its first character before
		// parsing, so the text must start with one non-digit character, for example a currency
		// sign before 25.00.
		priceView.setText(payStr);
		//获取支付信息(String)
		loadAlipayInfo();
		loadWeChatInfo();
	}
	
	@Event(value = R.id.ll_title_back)
	private void goBack(View view) {
		// Sets result code 101 whenever the user backs out through the title bar; onKeyDown sets
		// the same code for the hardware back key.
		setResult(101);
		finish();
	}
	
    @Event(value = R.id.btn_alipay_pay)  
    private void pay(View view) {  
    	// Needs both a connection and the Alipay parameters; otherwise the tap is silently
    	// ignored.
    	if (checkNetwork() && payInfo != null) {
			AliPayTask payTask = new AliPayTask(this);
			// The payment work runs on its own thread instead of the main thread.
			Thread payThread = new Thread(payTask);
			payThread.start();
		}
    }  
    
    @Event(value = R.id.btn_wechat_pay)  
    private void weChatPay(View view) {  
    	// Because && short-circuits, the WeChat check, and its download prompt, runs only after
    	// the network check passes. Nothing is sent until wechatBean has arrived.
    	if (checkNetwork() && checkWeChatInstalled() && wechatBean != null) {
    		PayReq req = new PayReq();
			req.appId = wechatBean.getAppid();
			req.partnerId = wechatBean.getPartnerid();
			req.prepayId = wechatBean.getPrepayid();
			req.nonceStr = wechatBean.getNoncestr();
			// The SDK request field is a string, so the bean's timestamp is converted.
			req.timeStamp = String.valueOf(wechatBean.getTimestamp());
			req.packageValue = wechatBean.getPackages();
			req.sign = wechatBean.getSign();
			wxApi.sendReq(req);
		}
    }  
    
    /**
     * 检查是否安装微信客户端
     * */
    private boolean checkWeChatInstalled(){
    	// WeChat is detected by its client's package name.
    	if (AppUtils.isAppInstalled(this, "com.tencent.mm")) {
			return true;
		}else{
			DownloadDialog loadingDialog = new DownloadDialog();
			Bundle bundle = new Bundle();
			bundle.putString("title", "您还没有安装微信,请先下载微信客户端");
			loadingDialog.setArguments(bundle);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(loadingDialog, "loading");
			// commitAllowingStateLoss lets the prompt be added even after the activity state has
			// been saved, where commit() would throw.
			ft.commitAllowingStateLoss();
			return false;
		}
    }
    
    @Event(value = R.id.btn_remain_pay)  
    private void remainPay(View view) {  
    	// Drops the first character of the shown price, so "¥25.00" becomes "25.00". An empty
    	// price text makes substring(1) throw here.
    	String priceStr = priceView.getText().toString().substring(1);
    	String remainStr = remainView.getText().toString();
    	if (priceStr != null && remainStr != null) {
			// Both texts must parse as floats, otherwise Float.parseFloat throws
			// NumberFormatException.
			float price = Float.parseFloat(priceStr); 
			float remainMoney = Float.parseFloat(remainStr);
			// For example, a price of 25.00 with a balance of 10.00 shows the insufficient-balance
			// dialog. Equal amounts go on to RemainPayActivity.
			if (remainMoney < price) {
				noticeDialog = new RefundDialog();
				noticeDialog.setTitle("余额不足，无法支付");
				noticeDialog.setImageId(R.drawable.ic_notice);
				noticeDialog.show(getSupportFragmentManager(), null);
				// Posts message 2 to AliPayResultHandler one second after the dialog is shown.
				handler.sendEmptyMessageDelayed(2, 1000L);
			}else{
				Intent intent = new Intent(this, RemainPayActivity.class);
				intent.putExtra("orderId", orderId);
				// Passes the original price extra unchanged, not the trimmed number parsed above.
				intent.putExtra("payment", getIntent().getStringExtra("price"));
				// The request code is 100. onActivityResult checks only the result code, not this
				// request code.
				startActivityForResult(intent, 100);
			}
		}
    }  

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 100 counts as a completed balance payment; any other code leaves this
		// screen open.
		if (resultCode == 100) {
			Intent intent = new Intent("update_order");
			intent.putExtra("orderId", orderId);
			intent.putExtra("update_order_type", "order_update_pay");
			// The order update goes through LocalBroadcastManager, so only receivers registered
			// with it in this process see it.
			LocalBroadcastManager.getInstance(this).sendBroadcast(
					intent);
			intent = new Intent("close_activity");
			intent.putExtra("orderId", orderId);
			// The close request uses a global broadcast instead, so it reaches receivers
			// registered through registerReceiver.
			sendBroadcast(intent);
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Sets the same 101 result as the title back button. Returning super.onKeyDown then
			// lets the default back handling finish the activity.
			setResult(101);
			break;
		}

		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onReq(BaseReq req) {
		// Required by IWXAPIEventHandler; both callbacks only log the type.
		Log.d("TAG", "req=" + req.getType());
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("TAG", "onResp=" + resp.getType());
	}
}
