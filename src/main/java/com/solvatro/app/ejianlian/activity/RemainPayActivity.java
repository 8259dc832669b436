/*
 * Runs a balance-payment screen. onCreate reads the order id and the amount from the launching
 * intent and the mobile number from stored preferences, then shows the amount and the number.
 * Tapping the code button checks the number, starts a 60-second countdown that locks the button,
 * and posts a verify-code request. Tapping confirm checks the network and a non-empty code before
 * posting the balance-payment request. The title back button and the hardware back key both open a
 * confirmation dialog instead of closing, and onDestroy cancels the timer kept in a field.
 */
package com.solvatro.app.ejianlian.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.util.PrefsUtils;
import com.solvatro.app.ejianlian.util.ToastUtils;
import com.solvatro.app.ejianlian.view.SubmitDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_remain_pay)
@SuppressLint("NewApi")
public class RemainPayActivity extends BaseActivity {
	
	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.ll_title_right)
	private LinearLayout rightTitleLayout;
	@ViewInject(R.id.tv_pay_phone)
	private TextView payPhoneView;
	@ViewInject(R.id.tv_remain_pay)
	private TextView remainPayView;
	@ViewInject(R.id.tv_get_msg_code)
	private TextView getMsgCodeView;
	@ViewInject(R.id.edit_msg_code)
	EditText msgCodeEdit;
	
	/**
	 * Amount string from the intent; it is shown with a currency suffix appended.
	 */
	private String payment;
	
	int orderId;
	String mobile;
	private CodeCountDownTimer timer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rightTitleLayout.setVisibility(View.GONE);
		titleView.setText(getResources().getString(R.string.yue_payment));
		// getExtras() is used without a null check, so the launching intent must carry extras
		// holding orderId and payment.
		orderId = getIntent().getExtras().getInt("orderId");
		// Falls back to an empty string, which isValidMobile then rejects with a toast.
		mobile = PrefsUtils.getString(this, "mobile", "");
		payment = getIntent().getExtras().getString("payment");
		
		remainPayView.setText(payment + "元");
		payPhoneView.setText(mobile);
	}
	
	private void submitBalancePay() {
		if (!checkNetwork()) return;
		
		showLoading();
		RemainPayRequest payRequest = new RemainPayRequest(this, Request.Method.POST, "https://api.example/interface/order/payByBalance", 
				new RemainPaySuccessListener(this), new RemainPayFailListener(this)
				);
		requestQueue.add(payRequest);

	}
	
	@Event(R.id.tv_get_msg_code)
	private void getMsgCodeClick(View v) {
		if (!isValidMobile(mobile)) return;
		// 60000 ms in total with 1000 ms ticks; each tap creates a new timer and replaces the
		// field.
		timer = new CodeCountDownTimer(60000, 1000);
		timer.start();
		// The countdown starts before the request, so the button is locked even when
		// requestVerifyCode returns early for lack of network.
		requestVerifyCode();
	}
	
	@Event(R.id.tv_confirm_pay)
	private void confirmPayClick(View v) {
		if (!checkNetwork()) return;
		
		String code = msgCodeEdit.getText().toString().trim();
		// Blank or whitespace-only input returns silently, because the text was trimmed; no toast
		// is shown.
		if (!isCodeFilled(code)) return;
		
		submitBalancePay();
	}
	
	private void requestVerifyCode() {
		if (!checkNetwork()) return;
		
		RemainPayVerifyCodeRequest request = new RemainPayVerifyCodeRequest(this, Request.Method.POST, "https://api.example/interface/user/sendVerifyCode", new RemainPayVerifyCodeListener(this), 
				new RemainPayVerifyCodeErrorListener(this));
		requestQueue.add(request);
	}
	
	class CodeCountDownTimer extends CountDownTimer {
		/**
		 * Set on the first tick so the clickable and background changes run once per countdown;
		 * onFinish clears it for the next run.
		 */
		boolean ticking;

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onTick(long millisUntilFinished) {
			if (!ticking) {
				getMsgCodeView.setClickable(false);
				getMsgCodeView.setBackground(getResources().getDrawable(R.drawable.bind_phone));
			}
			// Integer division truncates, e.g. 42500 ms left shows (42) before the fixed suffix.
			getMsgCodeView.setText("(" + millisUntilFinished / 1000 + ")" + "秒后重试");
			ticking = true;
		}
		@Override
		public void onFinish() {
			ticking = false;
			getMsgCodeView.setText("重新获取");
			getMsgCodeView.setClickable(true);
			getMsgCodeView.setBackground(getResources().getDrawable(R.drawable.app_exit));
		}
	}
	
	protected boolean isValidMobile(String mobile) {
		// matches() needs the whole string to be exactly eleven digits: 12345678901 passes, while
		// a ten-digit string or one with a leading + fails and shows a toast.
		Pattern p = Pattern.compile("(\\d{11})");
		Matcher m = p.matcher(mobile);
		
		if (!m.matches()) {
			ToastUtils.showToast(this, getResources().getString(
					R.string.invalidate_mobile));
			return false;
		}
		return true;
	}
	
	private boolean isCodeFilled(String code) {
		if (TextUtils.isEmpty(code)) return false;
		return true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			// Stops pending ticks so they don't update views of the destroyed activity.
			timer.cancel();
		}
	}

	@Event(R.id.ll_title_back)
	private void backClick(View v) {
		showQuitDialog(); //提示用户是否确定放弃支付
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true and shows the dialog instead of finishing; other keys
        // fall through to the default handling.
        boolean result=true;
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
               showQuitDialog();
               break;
        default:
               result=super.onKeyDown(keyCode, event);
        }

        return result;
	}
	
	public void showQuitDialog() {
		SubmitDialog dialog = new SubmitDialog();
		Bundle args = new Bundle();
		args.putString("title", getResources().getString(R.string.quit_pay));
		dialog.setArguments(args);
		dialog.show(getSupportFragmentManager(), null);
		// The listener is attached after show(); the dialog receives only a title argument.
		dialog.setOnSubmitListener(new SubmitDialogCallback(this));
	}
	
}
