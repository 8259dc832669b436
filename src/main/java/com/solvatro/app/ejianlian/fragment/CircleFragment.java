/*
 * Shows the circle screen: a header row of topic categories above a pull-to-refresh list of
 * topics, both loaded with Volley POST requests whose listeners call back into showCategories and
 * showTopics. Views and adapters are built in onViewCreated. onActivityCreated then starts both
 * loads and registers a local receiver for "update_comment", which onDestroy unregisters. Paging
 * state lives in offset and pageSize: pulling down resets offset to 0 so showTopics replaces the
 * list, and pulling up advances it by one page so results are appended.
 */
package com.solvatro.app.ejianlian.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.activity.PublishTopicActivity;
import com.solvatro.app.ejianlian.adapter.TopicAdapter;
import com.solvatro.app.ejianlian.adapter.TopicCategoryAdapter;
import com.solvatro.app.ejianlian.bean.TopicBean;
import com.solvatro.app.ejianlian.bean.TopicCategoryBean;
import com.solvatro.app.ejianlian.listeners.TopicActionController;
import com.solvatro.app.ejianlian.receiver.UpdateReceiver;
import com.solvatro.app.ejianlian.util.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Fragment class : Circle (topic categories and the latest topics)
 *
 */
@ContentView(R.layout.fragment_circle_main)
public class CircleFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @ViewInject(R.id.ll_title_left)
    private LinearLayout titleLeft;
    @ViewInject(R.id.ll_title_right)
    private LinearLayout titleRight;
    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.lv_circle_issue)
    PullToRefreshListView refreshListView;
    /**
     * Holds one view per category and is rebuilt by showCategories; it sits inside the list
     * header, not in the list itself.
     */
    private LinearLayout categoryContainer;
    private TopicCategoryAdapter categoryAdapter;
    TopicAdapter topicAdapter;
    private TopicActionController topicHelper;
    private UpdateReceiver updateReceiver;
    private LocalBroadcastManager broadcastManager;
    /**
     * Start of the next topic page; 0 means a fresh load, which showTopics uses to clear topics
     * before adding. Example: after two pulls up it is 10 with pageSize 5.
     */
    int offset;
    int pageSize = 5;
    /**
     * Topics accumulated across pages; the same list object is passed to the adapter on each
     * update.
     */
    List<TopicBean> topics = new ArrayList<TopicBean>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the adapters and header container that these loads fill are
        // already in place.
        loadCategories();
        loadTopics();
        registerUpdateReceiver();
    }

    private void initViews() {
        // hide title left and right
        titleLeft.setVisibility(View.GONE);
        titleRight.setVisibility(View.GONE);
        titleText.setText("圈子");
        // praise, comment and image actions of the topic rows
        topicHelper = new TopicActionController(context);
        topicAdapter = new TopicAdapter(context, topicHelper);
        // The header is added before setAdapter, since older ListView versions throw when a header
        // is added after an adapter is set.
        addCategoryHeader();
        refreshListView.setAdapter(topicAdapter);
        refreshListView.setOnRefreshListener(this);
    }

    private void addCategoryHeader() {
        ListView listView = refreshListView.getRefreshableView();
        View header = LayoutInflater.from(context).inflate(R.layout.circle_category_head, null);
        categoryContainer = header.findViewById(R.id.ll_circle_category);
        categoryAdapter = new TopicCategoryAdapter(context);
        // Passing false for isSelectable keeps the category header from reacting as a list item.
        listView.addHeaderView(header, null, false);
    }

    private void registerUpdateReceiver() {
        updateReceiver = new TopicUpdateReceiver(this);
        broadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter("update_comment");
        // register receiver
        broadcastManager.registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * call this method to get the topic categories
     */
    private void loadCategories() {
        // Without network no request is sent and the categories already shown stay on screen.
        if (!checkNetwork()) return;
        StringRequest request = new StringRequest(Request.Method.POST,
                "http://shop.example/interface/topic/topCategory",
                new CategoryResponseListener(this), new CategoryErrorListener(this));
        requestQueue.add(request);
    }

    /**
     * call this method to get the topic list
     */
    private void loadTopics() {
        if (!checkNetwork()) return;
        // show loading indicator
        showLoading();
        CircleListRequest request = new CircleListRequest(this, Request.Method.POST,
                "http://api.example/interface/topic/list",
                new CircleResponseListener(this), new CircleErrorListener(this));
        requestQueue.add(request);
    }

    /**
     * call this method to show the categories in the list header
     */
    void showCategories(List<TopicCategoryBean> categories) {
        // A null result leaves the previous category views untouched.
        if (categories == null) return;
        categoryAdapter.setTopics(categories);
        categoryContainer.removeAllViews();
        // Each row view is created fresh from the adapter with no view to reuse, because the
        // container is a plain layout, not an adapter view.
        for (int i = 0; i < categoryAdapter.getCount(); i++) {
            categoryContainer.addView(categoryAdapter.getView(i, null, categoryContainer));
        }
    }

    /**
     * call this method to show topics
     */
    @SuppressWarnings("unchecked")
    void showTopics(HashMap<String, Object> data) {
        // Responses without a "topicList" entry are ignored, so the list keeps its current
        // contents.
        if (data == null || !data.containsKey("topicList")) return;

        List<TopicBean> topicBeans = (List<TopicBean>) data.get("topicList");
        // refresh
        if (offset == 0) {
            topics.clear();
        }
        if (topicBeans != null) {
            topics.addAll(topicBeans);
        }
        topicAdapter.setTopics(topics);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // No request will be sent, so the pull indicator must be stopped here or it would keep
        // spinning.
        if (!checkNetwork()) {
            refreshListView.onRefreshComplete();
            return;
        }
        // reset offset
        offset = 0;
        loadTopics();
        loadCategories();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!checkNetwork()) {
            refreshListView.onRefreshComplete();
            return;
        }
        // add offset
        offset += pageSize;
        // The offset is advanced before the request, e.g. from 5 to 10, so the next page starts at
        // 10 and showTopics appends it instead of clearing.
        loadTopics();
    }

    @Event(R.id.iv_publish_topic)
    private void publishClick(View view) {
        // user has logged in or not
        if (UserUtil.isLoggedIn(context, true)) {
            startActivity(new Intent(context, PublishTopicActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only if onActivityCreated ran, so this check avoids unregistering
        // one that was never registered.
        if (updateReceiver != null) {
            broadcastManager.unregisterReceiver(updateReceiver);
        }
    }
}
