/*
 * Shows the refund rules page in a progress WebView under the refund-rules title, with the
 * right-side title area hidden and the back button closing the screen. No JavaScript setting or
 * WebViewClient is applied here, unlike the refund screen.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.view.ProgressWebView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_refund_rules)
public class RefundRulesActivity extends BaseActivity{
    
    @ViewInject(R.id.ll_title_right)
    private LinearLayout titleRightLayout;
    
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    
    @ViewInject(R.id.wv_refund_rules)
    private ProgressWebView webView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {

        titleView.setText(getResources().getString(R.string.order_refund_rules));
        titleRightLayout.setVisibility(View.GONE);
        // A fixed page address is loaded once in initViews, so the content is fetched each time
        // the activity is created.
        webView.loadUrl("http://shop.example/yywd.html");
    }
    
    @Event(R.id.ll_back)
    private void goBack(View v){
        finish();
    }
}
