/*
 * Shows the user agreement page in a WebView with JavaScript enabled and the right-side title
 * indicator hidden. The back key first steps back through the WebView's history and closes the
 * activity only when no history is left.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvatro.app.ejianlian.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_protocol)
public class ProtocolActivity extends BaseActivity{
    
    @ViewInject(R.id.iv_right_indic)
    private ImageView indicatorView;
    
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    
    @ViewInject(R.id.wv_about_us)
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {

        indicatorView.setVisibility(View.GONE);
        titleView.setText(getResources().getString(R.string.user_agreement));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://shop.example/yhxys.html");
        // A plain WebViewClient keeps links that are followed on the page inside this WebView
        // instead of handing them to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.scrollTo(0, 60);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history is consumed after stepping back; back without history finishes the
        // activity; every path returns false except the history step.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true; 
        } else if (keyCode == KeyEvent.KEYCODE_BACK) finish();
        return false;
    }
    
    @Event(R.id.ll_back)
    private void goBack(View v){
        finish();
    }
}
