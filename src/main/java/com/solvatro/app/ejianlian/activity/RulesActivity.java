/*
 * Shows the refund-rules page in a WebView: onCreate sets the title, hides the right-hand
 * indicator, enables JavaScript and loads a fixed page, and the back button only finishes the
 * activity.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvatro.app.ejianlian.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_rules)
public class RulesActivity extends BaseActivity {
	
	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.iv_right_indic)
	private ImageView rightIndicView;
	@ViewInject(R.id.wv_rules)
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWebView();
	}
	
	private void initWebView() {
		titleView.setText(getResources().getString(R.string.order_refund_rules));
		rightIndicView.setVisibility(View.GONE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("http://api.example/yywd.html");
		// With a WebViewClient set, links followed from the page load inside this WebView instead
		// of being handed to another app.
		webView.setWebViewClient(new WebViewClient());
	}
	
	@Event(R.id.ll_title_back)
	private void goBack(View v) {
		finish();
	}
}
