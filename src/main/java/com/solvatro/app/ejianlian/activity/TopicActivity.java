/*
 * Lists the topics of one category with pull-to-refresh paging. onCreate builds the header and
 * adapter, requests the category summary and the first page, and registers a local receiver for
 * the update_comment action. Pull-down resets pageOffset to 0 and reloads both; pull-up advances
 * pageOffset by pageSize and loads the next page. handleTopicList uses that offset to decide
 * whether to replace or append to the shared topics list. Praise changes reported by
 * TopicActionController are rebroadcast on the same action, so this screen's own receiver gets
 * them too, and the receiver is unregistered in onDestroy.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvatro.app.ejianlian.ImageConfig;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.adapter.TopicAdapter;
import com.solvatro.app.ejianlian.bean.TopicBean;
import com.solvatro.app.ejianlian.bean.TopicCategoryBean;
import com.solvatro.app.ejianlian.listeners.TopicActionController;
import com.solvatro.app.ejianlian.receiver.UpdateReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_circle_main)
public class TopicActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView>, TopicActionController.PraiseListener {
	
	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.lv_circle_issue)
	PullToRefreshListView refreshListView;
	
	private ImageView topicIconView;
	private TextView topicNameView;
	private TextView topicPersonView;
	private TextView topicDescView;
	
	/**
	 * Offset of the page being requested: 0, 5, 10 and so on with pageSize 5; handleTopicList
	 * reads it to choose between clearing and appending.
	 */
	int pageOffset;
	long topicCateId;
	TopicAdapter topicAdapter;
	private UpdateReceiver updateReceiver;
	private LocalBroadcastManager broadcastManager;
	private TopicActionController praiseHelper;
	/**
	 * Set on each praise change and cleared in onStop.
	 */
	boolean praised;
	
	int pageSize = 5;
	/**
	 * A single list instance that accumulates pages and is handed to the adapter on every load.
	 */
	List<TopicBean> topics = new ArrayList<TopicBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run first, because the loads and their callbacks use the adapter and
		// header views it creates.
		initViews();
		loadCategory();
		loadTopics();
		registerUpdateReceiver();
	}

	private void initViews() {
		praiseHelper = new TopicActionController(this);
		praiseHelper.setPraiseListener(this);
		// -1 when the extra is missing.
		topicCateId = getIntent().getLongExtra("topicCateId", -1);
		String topicTitle = getIntent().getStringExtra("topicTitle");
		titleView.setText(topicTitle);
		topicAdapter = new TopicAdapter(this, praiseHelper);
		addHeadView();
		refreshListView.setAdapter(topicAdapter);
		refreshListView.setOnRefreshListener(this);
	}
	
	private void addHeadView() {
		ListView listView = refreshListView.getRefreshableView();
		View view = LayoutInflater.from(this).inflate(R.layout.topic_head_view, null);
		topicIconView = view.findViewById(R.id.iv_topic_cate_icon);
		topicNameView = view.findViewById(R.id.tv_topic_cate_name);
		topicPersonView = view.findViewById(R.id.tv_topic_cate_person);
		topicDescView = view.findViewById(R.id.tv_topic_cate_des);
		// Added to the inner ListView before initViews sets the adapter; false keeps the header
		// from being selectable.
		listView.addHeaderView(view,null,false);
	}
	
	private void registerUpdateReceiver() {
		updateReceiver = new TopicUpdateReceiver(this);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter intentFilter = new IntentFilter("update_comment");
		broadcastManager.registerReceiver(updateReceiver, intentFilter);
	}
	
	private void loadCategory() {
		if (!checkNetwork()) return;
		TopicCategoryRequest request = new TopicCategoryRequest(this, Request.Method.POST, "http://api.example/interface/topic/category", 
				new TopicCategoryLoadListener(this), new TopicCategoryErrorListener(this));
		requestQueue.add(request);
	}
	private void loadTopics() {
		if (!checkNetwork()) return;
		showLoading();
		TopicListRequest request = new TopicListRequest(this, Request.Method.POST, "http://api.example/interface/topic/listByCategory", 
				new TopicListLoadListener(this), new TopicListErrorListener(this));
		requestQueue.add(request);
	}
	
	@SuppressWarnings("unchecked")
	void handleTopicList(HashMap<String, Object> data) {
		// A response without this key leaves the list and the adapter unchanged.
		if (!data.containsKey("topicList")) return;
		
		List<TopicBean> topicBeans = (List<TopicBean>) data.get("topicList");
		// Offset 0 means a first load or a pull-down, so the old items are dropped; after two
		// pull-ups (offset 10) the new page is instead appended after the 10 items already shown.
		if (pageOffset == 0) {
			topics.clear();
		}
		// A null page still refreshes the adapter, and at offset 0 that shows an empty list.
		if (topicBeans != null) {
			topics.addAll(topicBeans);
		}
		topicAdapter.setTopics(topics);
	}
	
	void bindCategory(TopicCategoryBean category) {
		if (category == null) return;
		
		ImageConfig.imageLoader.displayImage(category.getTopicCateICon(), topicIconView, ImageConfig.displayOptions);
		// The title is wrapped in # signs, and the person count on the next line is followed by a
		// fixed suffix.
		topicNameView.setText("#" + category.getTopicTitle() + "#");
		topicPersonView.setText(category.getPersonNum() + "人在讨论");
		topicDescView.setText(category.getSummary());
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!checkNetwork()) {
			// Ends the refresh animation; otherwise the spinner would stay visible with no request
			// pending.
			refreshListView.onRefreshComplete();
			return;
		}
		pageOffset = 0;
		loadTopics();
		loadCategory();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!checkNetwork()) {
			refreshListView.onRefreshComplete();
			return;
		}
		// The offset moves ahead before the request is sent.
		pageOffset += pageSize;
		loadTopics();
	}
	
	
	@Event(R.id.ll_title_back)
	private void goBack(View view) {
		finish();
	}
	
	@Event(R.id.iv_publish_topic)
	private void publishClick(View view) {
		Intent intent = new Intent(this, PublishTopicActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the registration done in onCreate; broadcastManager is assigned together with
		// updateReceiver.
		if (updateReceiver != null) {
			broadcastManager.unregisterReceiver(updateReceiver);
		}
	}

	@Override
	public void onPraiseChanged(int praiseNum, long topicId) {
		praised = true;
		Intent intent = new Intent("update_comment");
		intent.putExtra("topic_type", "praise");
		intent.putExtra("topicId", topicId);
		intent.putExtra("praiseNum", praiseNum);
		// The action matches the filter in registerUpdateReceiver, so this activity's own receiver
		// gets the broadcast along with any other registered receiver.
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
		praised = false;
	}
	
}
