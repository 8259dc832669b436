package com.solvatro.app.ejianlian.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.android.volley.Request;
import com.solvatro.app.ejianlian.AppConfig;
import com.solvatro.app.ejianlian.ImageConfig;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.activity.ArchiveActivity;
import com.solvatro.app.ejianlian.activity.BaseActivity;
import com.solvatro.app.ejianlian.activity.FeedbackActivity;
import com.solvatro.app.ejianlian.activity.MemberInfoActivity;
import com.solvatro.app.ejianlian.activity.MyMessageActivity;
import com.solvatro.app.ejianlian.activity.MyOrderActivity;
import com.solvatro.app.ejianlian.activity.MyTopicActivity;
import com.solvatro.app.ejianlian.activity.OptionsActivity;
import com.solvatro.app.ejianlian.bean.UserBean;
import com.solvatro.app.ejianlian.receiver.UpdateReceiver;
import com.solvatro.app.ejianlian.util.ShareHelper;
import com.solvatro.app.ejianlian.util.UserUtil;
import com.solvatro.app.ejianlian.view.RoundImageView;

import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Fragment class : Me
 *
 */
@ContentView(R.layout.fragment_me_main)
public class MeFragment extends BaseFragment {

    @ViewInject(R.id.iv_login_head)
    RoundImageView headImage;
    @ViewInject(R.id.ll_login_container)
    LinearLayout loginContainer;
    @ViewInject(R.id.tv_member_name)
    TextView memberName;
    @ViewInject(R.id.tv_lonin)
    TextView loginText;
    @ViewInject(R.id.tv_member_order_num)
    TextView orderNum;
    @ViewInject(R.id.tv_member_news_num)
    TextView newsNum;
    @ViewInject(R.id.tv_balance)
    TextView balance;
    private UpdateReceiver updateReceiver;
    private LocalBroadcastManager broadcastManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // user has logged in or not
        if (UserUtil.isLoggedIn(context, false)) {
            loginText.setVisibility(View.GONE);
            loginContainer.setVisibility(View.VISIBLE);
        } else {
            loginText.setVisibility(View.VISIBLE);
            loginContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The receiver stays registered from here until onDestroy, so login updates arrive even while
     * this fragment is not resumed.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // register LoginReceiver
        registerLoginReceiver();
    }

    /**
     * A userId of 0 skips all three loads. They run on every resume, so counts and profile refresh
     * after returning from the activities opened below.
     */
    @Override
    public void onResume() {
        super.onResume();
        // if logged in, then update UI
        if (userId != 0) {
            loadOrders();
            loadMessages();
            loadUserInfo();
        }
    }

    /**
     * Listens only for the local "update_login" action. LocalBroadcastManager delivers it only
     * within this app process.
     */
    private void registerLoginReceiver() {
        updateReceiver = new LoginReceiver(this);
        broadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter("update_login");
        // register receiver
        broadcastManager.registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * call this method to get order number by user
     */
    private void loadOrders() {
        // isLoggedIn is called with false here, unlike the click handlers, which pass true. The
        // error listener is null, so on failure Volley reports nothing and the old count stays
        // shown.
        if (checkNetwork() && UserUtil.isLoggedIn(context, false)) {
            // generate url address
            String urlAddress = "http://app.example/interface/order/orderByUser";
            // obtain new OrderRequest
            MeOrderRequest request = new MeOrderRequest(this, Request.Method.POST, urlAddress,
                    new MeOrderListener(this), null);
            // add request
            requestQueue.add(request);
        }
    }

    /**
     * call this method to show order total number
     *
     * @param orders -- parsed order response
     */
    protected void showOrderNum(HashMap<String, Object> orders) {
        // A null map or a missing "total" leaves the text unchanged. The value must be a non-null
        // Integer, or the cast throws.
        if (orders != null && orders.containsKey("total")) {
            int total = (int) orders.get("total");
            if (total != 0) {
                orderNum.setText(String.valueOf(total));
            } else {
                // no order left: blank, as before the first order
                orderNum.setText("");
            }
        }
    }

    /**
     * call this method to get message number by user
     */
    private void loadMessages() {
        // As with orders, the error listener is null, so a failed request leaves the previous
        // message count on screen.
        if (checkNetwork() && UserUtil.isLoggedIn(context, false)) {
            // generate url address
            String urlAddress = "http://app.example/interface/messageInfo/list";
            // obtain new MessageRequest
            MessageRequest request = new MessageRequest(this, Request.Method.POST, urlAddress,
                    new MessageResponseListener(this), null);
            // add request
            requestQueue.add(request);
        }
    }

    /**
     * method to show messages
     */
    protected void showMessageNum(HashMap<String, Object> messages) {
        // Here the count is stored as a String under "totalMessage", unlike the Integer "total"
        // for orders. A null value shows as empty text.
        if (messages != null && messages.containsKey("totalMessage")) {
            String total = (String) messages.get("totalMessage");
            // set TextView text--total number
            newsNum.setText(total);
        }
    }

    /**
     * call this method to get user information
     */
    private void loadUserInfo() {
        // Unlike orders and messages, this load does not call isLoggedIn. The userId test in
        // onResume is its only guard.
        if (checkNetwork()) {
            // generate url address
            String urlAddress = "http://app.example/interface/user/info";
            // obtain new UserInfoRequest
            UserInfoRequest request = new UserInfoRequest(this, Request.Method.POST,
                    urlAddress, new UserInfoResponseListener(this),
                    new UserInfoErrorListener(this));

            // add request
            requestQueue.add(request);
        }
    }

    /**
     * call this method to update user information
     */
    void showUserInfo(UserBean user) {
        // A null user leaves the balance, head image and name unchanged.
        if (user != null) {
            String currentBalance = user.getBalance();
            // set TextView text--balance
            balance.setText(currentBalance);
            // show user head image
            ImageConfig.imageLoader.displayImage(user.getUserIcon(), headImage,
                    ImageConfig.displayOptions);
            // set TextView text-- user name
            memberName.setText(user.getUserName());
        }
    }

    /**
     * The click handlers below open their activity only when isLoggedIn, called with true, returns
     * true. Settings at ll_setting has no such check.
     */
    @Event(R.id.ll_login_head)
    private void headClick(View view) {
        // user has logged in or not
        if (UserUtil.isLoggedIn(context, true)) {
            startActivity(new Intent(context, MemberInfoActivity.class));
        }
    }

    @Event(R.id.ll_member_message)
    private void messageClick(View view) {
        // user has logged in or not
        if (UserUtil.isLoggedIn(context, true)) {
            startActivity(new Intent(context, MyMessageActivity.class));
        }
    }

    @Event(R.id.ll_setting)
    private void settingClick(View view) {
        startActivity(new Intent(context, OptionsActivity.class));
    }

    @Event(R.id.ll_feedback)
    private void feedbackClick(View view) {
        // user has logged in or not
        if (UserUtil.isLoggedIn(context, true)) {
            startActivity(new Intent(context, FeedbackActivity.class));
        }
    }

    @Event(R.id.rl_me_order)
    private void myOrderClick(View view) {
        // user has logged in or not
        if (UserUtil.isLoggedIn(context, true)) {
            startActivity(new Intent(context, MyOrderActivity.class));
        }
    }

    @Event(R.id.rl_member_topic)
    private void myTopicClick(View view) {
        // user has logged in or not
        if (UserUtil.isLoggedIn(context, true)) {
            startActivity(new Intent(context, MyTopicActivity.class));
        }
    }

    @Event(R.id.rl_member_archive)
    private void archiveClick(View view) {
        // user has logged in or not
        if (UserUtil.isLoggedIn(context, true)) {
            startActivity(new Intent(context, ArchiveActivity.class));
        }
    }

    /**
     * getActivity() is cast to BaseActivity, so this fragment must sit in a BaseActivity subclass
     * or the share click throws ClassCastException. shareTitleUrl serves as both title URL and
     * URL.
     */
    @Event(R.id.ll_share)
    private void showShare(View v) {
        // create new ShareParams object
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // set share text
        shareParams.setText(AppConfig.shareText);
        // set share image
        shareParams.setImageUrl(AppConfig.shareImageUrl);
        // set share title
        shareParams.setTitle(AppConfig.shareTitle);
        // set share title url
        shareParams.setTitleUrl(AppConfig.shareTitleUrl);
        // set share url
        shareParams.setUrl(AppConfig.shareTitleUrl);
        // show share platform
        ShareHelper.show((BaseActivity) getActivity(), shareParams, v);
    }

    /**
     * updateReceiver is non-null only after registerLoginReceiver, which also sets
     * broadcastManager, so this unregister never meets a null manager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateReceiver != null) {
            broadcastManager.unregisterReceiver(updateReceiver);
        }
    }
}
