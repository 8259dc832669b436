/*
 * Shows an order-change page in a progress WebView, loading the URL passed in the "url" extra with
 * JavaScript enabled and the right-side title area hidden. The refund button opens a SubmitDialog
 * confirmation whose submit listener receives this activity. submitRefund sends the refund POST
 * with loading shown, but only when the network check passes. Downloads started from the page are
 * handed to RefundDownloadListener.
 */
package com.solvatro.app.ejianlian.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.view.ProgressWebView;
import com.solvatro.app.ejianlian.view.SubmitDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_refund)
public class RefundActivity extends BaseActivity{
    
    @ViewInject(R.id.ll_title_right)
    private LinearLayout titleRightLayout;
    
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    
    @ViewInject(R.id.wv_refund)
    private ProgressWebView webView;
    
    @ViewInject(R.id.bt_refund)
    Button refundButton;
    
    /**
     * Read from the "orderId" extra and 0 when the intent lacks it.
     */
    int orderId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {

        // The launching intent must carry extras, since getExtras() is dereferenced directly, and
        // the "url" it holds is loaded below.
        String url = getIntent().getExtras().getString("url");
        titleView.setText(getResources().getString(R.string.order_revise));
        titleRightLayout.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        orderId = getIntent().getIntExtra("orderId", 0);
        // The download listener is set before loading, so a download started by the first page
        // still reaches it.
        webView.setDownloadListener(new RefundDownloadListener(this));
        webView.loadUrl(url);
    }
    
    @Event(R.id.ll_back)
    private void goBack(View v){
        finish();
    }
    
    @SuppressLint("NewApi")
    @Event(R.id.bt_refund)
    private void refundClick(View v){
        SubmitDialog dialog = new SubmitDialog();
        Bundle bundle = new Bundle();
        // The dialog title comes from the confirm string; RefundSubmitListener handles the
        // confirmation.
        bundle.putString("title", getResources().getString(R.string.confirm_or_not));
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), null);
        dialog.setOnSubmitListener(new RefundSubmitListener(this));
    }
    
    final void submitRefund(){
        // With no network no loading indicator is shown and no request is queued.
        if (checkNetwork()){
            showLoading();
            RefundRequest stringRequest = new RefundRequest(this, Method.POST, 
                    "https://shop.example/interface/order/refund", new RefundResponseListener(this), new RefundErrorListener(this));
            requestQueue.add(stringRequest);
        }
    }
}
