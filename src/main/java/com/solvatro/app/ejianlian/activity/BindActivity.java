/*
 * Binds a phone number to the account. The user enters an 11-digit number and taps to get a code,
 * which starts a 60-second countdown on the button and posts a send-code request. The bind button
 * checks the number and that a code was entered before posting the bind request. The countdown
 * timer is kept in a field so onDestroy can cancel it.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.util.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_phone_num_binding)
public class BindActivity extends BaseActivity {

    @ViewInject(R.id.iv_right_indic)
    private ImageView rightIndicator;
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.edit_input_phone_num)
    EditText phoneInput;
    @ViewInject(R.id.edit_shortmessage_code)
    EditText codeInput;
    @ViewInject(R.id.tv_get_code)
    private TextView codeButton;

    /**
     * Replaced on each code request and cancelled in onDestroy.
     */
    private CodeCountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        titleView.setText(getResources().getString(R.string.bind_phone));
        rightIndicator.setVisibility(View.GONE);
    }

    @Event(R.id.ll_title_left)
    private void goBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 获取验证码
     */
    @Event(R.id.tv_get_code)
    private void getValiCode(View view) {
        String phone = phoneInput.getText().toString().trim();
        // The countdown starts before the network check in requestVerifyCode, so it runs even when
        // no request is sent.
        if (isValidPhone(phone)) {
            // 60 000 ms in total with a tick each 1 000 ms, so the button counts down in whole
            // seconds.
            timer = new CodeCountDownTimer(60 * 1000, 1000);
            timer.start();
            requestVerifyCode(phone);
        }
    }

    private void requestVerifyCode(String phone) {
        if (checkNetwork()) {
            VerifyCodeRequest request = new VerifyCodeRequest(this, Request.Method.POST,
                    "https://api.example/interface/user/sendVerifyCode",
                    new BindVerifyCodeListener(this), new BindVerifyCodeErrorListener(this), phone);
            requestQueue.add(request);
        }
    }

    @Override
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 校验手机号格式，不合法时提示
     */
    protected boolean isValidPhone(String mobiles) {
        // 11位数字
        boolean result = true;
        // matches() needs the whole input to fit, so exactly eleven digits pass, while ten digits
        // or a leading "+" fail and show the toast.
        Pattern p = Pattern.compile("(\\d{11})");
        Matcher m = p.matcher(mobiles);
        if (!m.matches()) {
            ToastUtils.showToast(this, getResources().getString(R.string.invalidate_mobile));
            result = false;
        }
        return result;
    }

    /**
     * 绑定手机号码
     */
    @Event(R.id.btn_binding)
    private void bind(View view) {
        if (checkNetwork()) {
            // The phone check shows a toast on failure, but an empty code fails silently.
            if (isValidPhone(phoneInput.getText().toString().trim()) && isCodeFilled(codeInput.getText().toString().trim())) {
                // The request is built with this activity and its two listeners.
                BindMobileRequest request = new BindMobileRequest(this, Request.Method.POST,
                        "https://api.example/interface/user/bindMobile",
                        new BindSuccessListener(this), new BindMobileErrorListener(this));
                requestQueue.add(request);
            }
        }

    }

    private boolean isCodeFilled(String codeString) {
        boolean isFilled = true;
        // Whitespace-only input counts as empty because callers trim it first.
        if (TextUtils.isEmpty(codeString)) {
            isFilled = false;
        }
        return isFilled;
    }

    class CodeCountDownTimer extends CountDownTimer {

        /**
         * Set on the first tick so the button is disabled and restyled only once per countdown.
         */
        boolean isCounting;

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!isCounting) {
                codeButton.setClickable(false);
                codeButton.setBackground(getResources().getDrawable(R.drawable.bind_phone));
            }
            // Integer division drops the fraction, e.g. 45 300 ms left shows "(45)秒后重试".
            codeButton.setText("(" + millisUntilFinished / 1000 + ")秒后重试");
            isCounting = true;
        }

        @Override
        public void onFinish() {
            // Resets the flag so the next countdown disables the button again, then makes the
            // button clickable for a new request.
            isCounting = false;
            codeButton.setText("重新获取");
            codeButton.setClickable(true);
            codeButton.setBackground(getResources().getDrawable(R.drawable.app_exit));
        }

    }

}
