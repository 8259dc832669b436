/*
 * Logs a user in with a phone number and an SMS verification code. Tapping the code button checks
 * the number, starts a 60-second countdown on that button and sends a verify-code request. Tapping
 * login checks that both fields are filled and sends phone and code together in one POST. Replies
 * go to the VCodeLogin listener classes. saveUserInfo and notifyLoginSuccess are package-visible
 * so a successful login can store the profile in preferences, broadcast the new login state and
 * close the screen. The countdown timer is cancelled in onDestroy so it stops updating the button
 * after the screen is gone.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.UserBean;
import com.solvatro.app.ejianlian.util.PrefsUtils;
import com.solvatro.app.ejianlian.util.ToastUtils;
import com.solvatro.app.ejianlian.view.ClearEditText;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_telephone_login)
public class VCodeLoginActivity extends BaseActivity {
    
    // VIEWS
    @ViewInject(R.id.ll_title_right)
    private LinearLayout titleRightLayout;
    @ViewInject(R.id.edit_login_mobile)
    private ClearEditText mobileInput;
    @ViewInject(R.id.edit_login_password)
    private EditText codeInput;
    @ViewInject(R.id.iv_left_indic)
    private ImageView leftIndicator;
    @ViewInject(R.id.tv_left_indic)
    private TextView leftIndicatorText;
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.btn_get_msg_code)
    private TextView msgCodeButton;
    
    // DATA
    private String mobile;
    /**
     * Read from the "mobile" preference that saveUserInfo writes.
     */
    private String savedMobile;
    /**
     * Holds the most recently started countdown; onDestroy cancels only this one.
     */
    private CodeCountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // customize views
        titleRightLayout.setVisibility(View.GONE);
        leftIndicator.setImageResource(R.drawable.ic_order_title_close);
        leftIndicatorText.setText(getResources().getString(R.string.close));
        titleView.setText(getResources().getString(R.string.login_btn));
        savedMobile = PrefsUtils.getString(this, "mobile");
    }
    
    @Event(R.id.iv_left_indic)
    private void closeClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested. Cancelling stops ticks from reaching msgCodeButton
        // after destruction.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Event(R.id.btn_login)
    private void loginClick(View view) { // 登录
        mobile = mobileInput.getText().toString();
        String validateCode = codeInput.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(this, "手机号不能为空");
        } else if (TextUtils.isEmpty(validateCode)) {
            ToastUtils.showToast(this, "验证码不能为空");
        } else { // log in with the verification code
            registerUser(mobile, validateCode);
            return;
        }
    }

    @Event(R.id.btn_get_msg_code)
    private void getMsgCodeClick(View view) {
        mobile = mobileInput.getText().toString();
        // Empty input shows a toast and starts neither the timer nor the request.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(this, "手机号不能为空");
        } else { // count down and query message code
            // 60,000 ms in steps of 1,000 ms. The button is made unclickable on the first tick,
            // which stops another timer from being started while one runs.
            timer = new CodeCountDownTimer(1000 * 60, 1000);
            timer.start();
            requestVerifyCode(mobile);
        }
    }

    private void requestVerifyCode(String phone) {
        if (checkNetwork()) {
            String url = "https://api.example/interface/user/sendVerifyCode";
            VerifyCodeRequest request = new VerifyCodeRequest(this,
                    Request.Method.POST, url,
                    new VCodeLoginVerifyCodeListener(this), new VCodeLoginVerifyCodeErrorListener(
                            this), phone);
            requestQueue.add(request);
        }
    }

    /**
     * Phone and code go out in a single POST; without a network nothing is sent.
     */
    private void registerUser(String phone, String vCode) {
        if (checkNetwork()) {
            String url = "https://api.example/interface/user/register";
            VCodeLoginRequest request = new VCodeLoginRequest(this,
                    Request.Method.POST, url, new VCodeLoginListener(this),
                    new VCodeLoginErrorListener(this), phone, vCode);
	        requestQueue.add(request);
        }
    }

    /**
     * Writes seven profile fields under fixed preference keys. "icon" and "nickName" are the keys
     * TopicDetailActivity reads for locally posted comments, and "mobile" is what onCreate reads
     * back.
     */
    void saveUserInfo(UserBean userBean) {
        // save user information
        PrefsUtils.putLong(this, "uid", userBean.getUserId());
        PrefsUtils.putString(this, "icon", userBean.getUserIcon());
        PrefsUtils.putString(this, "nickName", userBean.getUserName());
        PrefsUtils.putString(this, "sex", userBean.getSex());
        PrefsUtils.putString(this, "mobile", userBean.getTelephone());
        PrefsUtils.putString(this, "birthday", userBean.getBirthday());
        PrefsUtils.putString(this, "plat_name", userBean.getSharePlat());
    }

    /**
     * Two local broadcasts are sent, "update_login" with the UserBean as a Serializable extra and
     * "update_order" with orderId -1, before the screen finishes.
     */
    void notifyLoginSuccess(UserBean userBean) {
     // send broadcast to update login state
        Intent intent = new Intent("update_login");
        intent.putExtra("login", "login_in");
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", userBean);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        
        // notify order views after login
        Intent orderIntent = new Intent("update_order");
        orderIntent.putExtra("orderId", -1);
        LocalBroadcastManager.getInstance(this).sendBroadcast(orderIntent);
        finish();
    }

    /**
     * An inner class, so the timer can restyle msgCodeButton directly; it keeps a reference to the
     * activity while it runs.
     */
    class CodeCountDownTimer extends CountDownTimer {
        boolean ticking; // set after the first tick

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The disabled style is applied only once. ticking stays true until onFinish, so later
            // ticks only change the text.
            if (!ticking) { // first tick
                // button style (countdown)
                msgCodeButton.setClickable(false);
                msgCodeButton.setBackground(getResources().getDrawable(R.drawable.bind_phone));
            }
            // button text
            msgCodeButton.setText("(" + millisUntilFinished / 1000 + ")秒后重试");
            ticking = true;
        }

        @Override
        public void onFinish() { // countdown finish
            // The button becomes clickable again with its original background, so a new code can
            // be requested.
            ticking = false;
            msgCodeButton.setText("重新获取");
            msgCodeButton.setClickable(true);
            msgCodeButton.setBackground(getResources().getDrawable(R.drawable.app_exit));
        }

    }
    
}
