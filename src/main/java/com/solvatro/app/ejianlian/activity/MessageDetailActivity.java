/*
 * Shows one message: the id comes from the launching intent, the title bar is set, and the detail
 * is fetched with a POST request. Its response and error listeners take the result from there.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;

import com.solvatro.app.ejianlian.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_message_detail)
public class MessageDetailActivity extends BaseActivity {

	@ViewInject(R.id.tv_title) private TextView titleText;
	@ViewInject(R.id.iv_right_indic) private ImageView rightIndicator;
	
	@ViewInject(R.id.tv_message_title) TextView messageTitleText;
	@ViewInject(R.id.tv_message_date) TextView messageDateText;
	@ViewInject(R.id.tv_message_content) TextView messageContentText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requires extras on the intent; a missing "messageId" key sends id 0 to the server.
		long messageId = getIntent().getExtras().getLong("messageId", 0);
		
		initViews();
		loadMessage(messageId);
	}

	private void initViews() {
        titleText.setText(getResources().getString(R.string.member_news));
        rightIndicator.setVisibility(View.GONE);
	}
	
	private void loadMessage(long messageId) {
		if (checkNetwork()) {
			// The loading indicator is shown only when the network check passes, right before the
			// request is queued.
			showLoading();
			MessageDetailRequest messageRequest = new MessageDetailRequest(
					this, 
					Request.Method.POST, 
					"http://service.example/interface/messageInfo/info", 
					new MessageDetailResponseListener(this), 
					new MessageDetailErrorListener(this),
					messageId);
			requestQueue.add(messageRequest);
		}
	}
	
	@Event(R.id.iv_back)
	private void goBack(View view) {
		finish();
	}
}
