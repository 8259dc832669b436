/*
 * Signs a user in through WeChat, QQ or Sina Weibo via ShareSDK, or hands off to
 * VCodeLoginActivity for phone-code login. Tapping a platform calls login, which either uses an
 * account already authorized on that platform or asks the platform for the user's info. The
 * ShareSDK callbacks post numbered messages to a LoginHandler built with this activity.
 * authenticate builds userBean from the platform's stored account and posts a LoginShareRequest.
 * saveUserInfo then writes a given map's userId and telephone, plus userBean's fields, to
 * preferences, broadcasts the login locally and finishes.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.android.volley.Request;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.UserBean;
import com.solvatro.app.ejianlian.util.PrefsUtils;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements PlatformActionListener{

    @ViewInject(R.id.tv_terms)
    private TextView termsText;

    private Platform platform;
    /**
     * Created while the activity is constructed, so the Handler binds to the looper of the
     * constructing thread. The ShareSDK callbacks below reach the rest of this class only through
     * its messages.
     */
    private Handler handler = new LoginHandler(this);
    /**
     * Built by buildUserBean inside authenticate and package-private, so other classes in this
     * package can read it. saveUserInfo reads it, so it must be set first.
     */
    UserBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTerms();
    }

    private void showTerms() {
        // The terms string is wrapped in <u> tags so that it renders underlined.
        termsText.setText(Html.fromHtml("<u>" + getResources().getString(R.string.terms_of_service) + "<u>"));
    }

    @Event(value = {R.id.ll_back})
    private void goBack(View view) {
        finish();
    }

    @Event(value = {R.id.iv_wechat_login})
    private void weChatLogin(View view) {
        Platform platform = new cn.sharesdk.wechat.friends.Wechat(this);
        login(platform);
    }

    @Event(value = {R.id.iv_qq_login})
    private void qqLogin(View view) {
        Platform platform = new QQ(this);
        login(platform);
    }

    @Event(value = {R.id.iv_weibo_login})
    private void sinaLogin(View view) {
        Platform weibo = new SinaWeibo(this);
        login(weibo);
    }

    @Event(value = {R.id.ll_mobile_login})
    private void vCodeLogin(View view) {
        startActivity(new Intent(this, VCodeLoginActivity.class));
        // This activity finishes after starting phone login, so going back from that screen does
        // not return here.
        finish();
    }

    private void login(Platform platform) {
        // Kept in the field because authenticate reads it later, once the handler's message
        // arrives.
        this.platform = platform;
        // An account already authorized here with a stored user id skips the platform UI and goes
        // straight to the handler with no data. Otherwise this activity becomes the listener for
        // showUser(null), which asks the platform for the current user's info.
        if (platform.isValid()
                && !TextUtils.isEmpty(platform.getDb().getUserId())) {
            sendLoginMessage(null);
        } else {
            platform.setPlatformActionListener(this);
            platform.SSOSetting(false);
            platform.showUser(null);
        }
    }

    @Event(value = {R.id.tv_terms})
    private void serverTerms(View view) {
        startActivity(new Intent(this, ProtocolActivity.class));
    }

    private void sendLoginMessage(HashMap<String, Object> data) {
        Message message = new Message();
        // Message 2 carries the platform's data map, or null for an already authorized account.
        // The callbacks use 3 for cancel, 4 for error and 5 for completion.
        message.what = 2;
        message.obj = data;
        handler.sendMessage(message);
    }

    /**
     * 通过第三方Id获取用户信息
     */
    final void authenticate(HashMap<String, Object> data) {
        // Does nothing without a network or before a platform has been chosen through login.
        if (checkNetwork() && platform != null) {
            // userBean is rebuilt for this platform before the request, so a later saveUserInfo
            // stores this login's data.
            buildUserBean(platform, data);
            LoginShareRequest request = new LoginShareRequest(this, Request.Method.POST,
                    "https://api.example/interface/user/auth", new LoginResponseListener(this),
                    new LoginErrorListener(this));
            requestQueue.add(request);
        }
    }

    /**
     * 保存用户信息
     */
    final void saveUserInfo(HashMap<String, Object> data) {
        // A null map does nothing: no preferences are written and the activity stays open. A
        // missing userId is stored as 0 and a missing telephone as null.
        if (data != null) {
            saveUserPrefs(
                    data.containsKey("userId") ? (long) data.get("userId") : 0,
                    data.containsKey("telephone") ? (String) data.get("telephone") : null);
            broadcastLogin(userBean);
        }
    }

    private void saveUserPrefs(long userId, String phone) {
        PrefsUtils.putLong(this, "uid", userId);
        // The platform name, icon, nickname and sex come from userBean, so this fails if userBean
        // was never built.
        PrefsUtils.putString(this, "plat_name", userBean.getSharePlat());
        PrefsUtils.putString(this, "icon", userBean.getUserIcon());
        PrefsUtils.putString(this, "nickName", userBean.getUserName());
        PrefsUtils.putString(this, "sex", userBean.getSex());
        PrefsUtils.putString(this, "mobile", phone);
    }

    private void broadcastLogin(UserBean userBean) {
        Intent intent = new Intent("update_login");
        intent.putExtra("login", "login_in");
        Bundle bundle = new Bundle();
        bundle.putSerializable("userInfo", userBean);
        intent.putExtras(bundle);
        // Both broadcasts stay inside this app through LocalBroadcastManager. The first carries
        // the serializable userBean under "userInfo", and the second tells the order screens to
        // update with order id -1.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // 发送订单页面更新消息
        Intent orderIntent = new Intent("update_order");
        orderIntent.putExtra("orderId", -1);
        LocalBroadcastManager.getInstance(this).sendBroadcast(orderIntent);

        // Every save that reaches this point closes the login screen.
        finish();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Only the user-info action is reported; cancels of other actions are ignored.
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> data) {
        if (action == Platform.ACTION_USER_INFOR) {
            // Message 5 is posted before message 2 with the data, so the handler receives them in
            // that order.
            handler.sendEmptyMessage(5);
            sendLoginMessage(data);
        }
    }

    /**
     * 创建用户Bean
     */
    private void buildUserBean(Platform platform, HashMap<String, Object> data) {
        userBean = new UserBean();
        userBean.setShareUid(platform.getDb().getUserId());
        userBean.setSharePlat(platform.getName());
        String gender = platform.getDb().getUserGender();
        // Sex defaults to 男 when the platform reports no gender; "m" gives 男 and any other value
        // gives 女.
        String sex = "男";
        if (gender != null) {
            sex = gender.equals("m") ? "男" : "女";
        }
        userBean.setSex(sex);
        // The birthday comes from preferences, not from the platform.
        String birthday = PrefsUtils.getString(this, "birthday");
        userBean.setBirthday(birthday);
        userBean.setUserIcon(platform.getDb().getUserIcon());
        userBean.setUserName(platform.getDb().getUserName());
        // For QQ only, figureurl_qq_2 replaces the icon when the map has it. For an already
        // authorized account the data is null, so the stored icon stays.
        if (data != null && platform.getName().equals("QQ")) {
            // 获取高清头像
            if (data.containsKey("figureurl_qq_2")) {
                userBean.setUserIcon((String) data.get("figureurl_qq_2"));
            }
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(4);
        }
        // The stack trace is printed for every action, not only user-info.
        throwable.printStackTrace();
    }

    @Override
    protected void onDestroy() {
        // ShareSDK is stopped before the superclass teardown runs.
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }
}
