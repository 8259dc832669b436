/*
 * Shows a fixed web page in a WebView with JavaScript enabled. The back key steps through the page
 * history and closes the screen only when there is no earlier page.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvatro.app.ejianlian.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.web_view)
public class WebViewActivity extends BaseActivity {
    
    // VIEWS
    @ViewInject(R.id.webView)
    private WebView webView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView();
    }

    private void initWebView() {
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        webView.loadUrl("http://zhushou.360.cn/detail/index/soft_id/5427?src=onebox");
        // A plain WebViewClient makes links open inside this WebView instead of in an external
        // browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { // back key
        // With history, the key is consumed after goBack. Without history, the activity finishes
        // and the event still goes on to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
}
