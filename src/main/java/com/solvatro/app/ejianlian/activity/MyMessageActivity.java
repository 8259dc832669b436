/*
 * Lists the user's messages in a pull-to-refresh list. The adapter is bound first, then one POST
 * request fetches the list, and its response listener hands the parsed body to showNews.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.adapter.MessageAdapter;

import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_me_news)
public class MyMessageActivity extends BaseActivity {

	@ViewInject(R.id.tv_title) private TextView titleText;
	@ViewInject(R.id.iv_right_indic) private ImageView rightIndicator;
	
	@ViewInject(R.id.lv_my_news) private PullToRefreshListView newsListView;
	private MessageAdapter newsAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
		loadNews();
	}

	private void initViews() {
        titleText.setText(getResources().getString(R.string.member_news));
        rightIndicator.setVisibility(View.GONE);
        
        // The adapter is attached before loading, so showNews only has to swap in the data.
        newsAdapter = new MessageAdapter(this);
        newsListView.setAdapter(newsAdapter);
	}

	private void loadNews() {
		if (checkNetwork()) {
			showLoading();
			MyMessageRequest request = new MyMessageRequest(
					this, 
					Request.Method.POST, 
					"http://service.example/interface/messageInfo/list",
					new MyMessageResponseListener(this), 
					new MyMessageErrorListener(this));
			requestQueue.add(request);
		}
	}

	void showNews(HashMap<String, Object> body) {
		// Only a body containing the "newsList" key is used; any other body leaves the list as it
		// was.
		if(body != null && body.containsKey("newsList")) {
			List messages = (List)body.get("newsList");
			// A null list keeps the adapter's current data. A null or empty list installs the
			// empty-message placeholder: for example, an empty list updates the adapter to show
			// nothing and then shows the placeholder.
			if(messages != null) {
				newsAdapter.setMessages(messages);
			}
			if(messages == null || messages.size() == 0) {
				newsListView.setEmptyView(createEmptyView(R.drawable.ic_empty_message, getResources().getString(R.string.empty_message)));
			}
		}
	}
	
	@Event(R.id.iv_back)
	private void goBack(View view) {
		finish();
	}
}
