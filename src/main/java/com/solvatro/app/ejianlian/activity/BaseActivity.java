/*
 * Shared base for the app's activities. onCreate reads the stored uid, creates a Volley request
 * queue, runs xUtils injection to set the layout, fill @ViewInject fields and bind @Event methods,
 * registers the activity with MyApplication and colors the status bar black. Subclasses must call
 * super.onCreate before touching injected views or requestQueue. It also offers a network check
 * with a toast, a single reusable popup, a loading dialog, and an empty-state view builder, and
 * onDestroy stops the queue and unregisters the activity.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ll.autolayout.lib.AutoLayoutActivity;
import com.solvatro.app.ejianlian.MyApplication;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.util.NetworkUtils;
import com.solvatro.app.ejianlian.util.PrefsUtils;
import com.solvatro.app.ejianlian.util.StatusBarUtils;
import com.solvatro.app.ejianlian.util.ToastUtils;
import com.solvatro.app.ejianlian.view.LoadingDialog;

import org.xutils.x;

/**
 * 此类为所有Activity的基类，Activity统一将实例化RequestQueue和XUtils初始化工作放在此类;
 * Activity统一加入到应用的Activity管理类中;Activity统一继承属性关联类
 */
public class BaseActivity extends AutoLayoutActivity {

    protected RequestQueue requestQueue;

    protected PopupWindow popupWindow;

    /**
     * Defaults to 0 when no uid is stored.
     */
    protected long uid;

    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = PrefsUtils.getLong(this, "uid", 0L); // the requests sent from onCreate read it
        requestQueue = Volley.newRequestQueue(this);
        // Injection needs the activity already created, so it comes after super.onCreate; subclass
        // views are null before this line.
        x.view().inject(this);
        MyApplication.getInstance().addActivity(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.black));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume so a uid changed by another screen is picked up.
        uid = PrefsUtils.getLong(this, "uid", 0L);
    }

    // 检查网络是否可用
    public boolean checkNetwork() {
        boolean isConnected = true;
        // Returns false and shows a toast when there is no connection, so callers can just skip
        // their request.
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.showToast(this, getResources().getString(R.string.no_net_text));
            isConnected = false;
        }
        return isConnected;
    }

    /**
     * @param popupView
     *            弹出的内容View
     * @param parentView
     *            锚点控件
     * @param withAnimation
     *            是否使用弹出动画
     * @param gravity
     *            依附位置
     */
    public void showPopup(View popupView, View parentView, boolean withAnimation, int gravity) {
        // Only one popup exists at a time; a new call dismisses and replaces the old one.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 调暗背景
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 40% opacity while the popup is showing.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        // 设置可以获取焦点
        popupWindow.setOutsideTouchable(false);
        // A focusable popup takes key and touch input; with outside touches off, it closes through
        // its own actions or the back key.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(parentView, gravity, 0, 0);
        if (withAnimation) {
            popupWindow.setAnimationStyle(R.style.PopupBottomStyle);
        }
        // 更新popupwindow的状态
        popupWindow.update();
        // The listener is given this activity.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    // 打开服务器网络请求Dialog
    public void showLoading() {
        // The dialog is made on first use and reused until dismissLoading clears the field.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(BaseActivity.this, R.style.custom_progressbar);
        }
        loadingDialog.show();
    }

    // 打开带网络请求Message的dialog
    public void showLoadingMessage(String value) {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(BaseActivity.this, R.style.custom_progressbar);
        }
        loadingDialog.show();
        // The message is set after show, on the same dialog instance.
        loadingDialog.setMessage(value);
    }

    // 关闭dialog
    public void dismissLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            // Nulling the field makes the next show build a fresh dialog.
            loadingDialog = null;
        }
    }

    /**
     * hide soft keyboard
     */
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    // 创建emptyView
    public View createEmptyView(int id, String message) {
        // Inflated with no parent, so the caller must attach it, e.g. through setEmptyView.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_show, null);
        ImageView emptyIcon = emptyView.findViewById(R.id.iv_empty_view);
        TextView emptyMessage = emptyView.findViewById(R.id.tv_empty_view);
        emptyIcon.setImageResource(id);
        emptyMessage.setText(message);
        return emptyView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers once the activity is gone.
        requestQueue.stop();
        MyApplication.getInstance().removeActivity(this);

    }
}
