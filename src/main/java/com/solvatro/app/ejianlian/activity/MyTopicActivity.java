/*
 * Shows the signed-in member's own published topics in a pull-to-refresh list that pages by
 * offset. onCreate wires the praise controller into both the adapter and this activity as its
 * praise listener, loads the first page and registers a local receiver for "update_comment".
 * Pulling down resets offset to 0 and pulling up advances it by pageSize, then each pull sends the
 * same POST request. showTopics clears the list only when offset is 0, so later pages are
 * appended. Praise changes are rebroadcast under the same action that the receiver listens for,
 * and onDestroy unregisters that receiver.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.adapter.TopicAdapter;
import com.solvatro.app.ejianlian.bean.TopicBean;
import com.solvatro.app.ejianlian.listeners.TopicActionController;
import com.solvatro.app.ejianlian.receiver.UpdateReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_topic)
public class MyTopicActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, TopicActionController.PraiseListener{
    
    private UpdateReceiver updateReceiver;
    private LocalBroadcastManager localBroadcastManager;
    
    @ViewInject(R.id.lv_my_topic)
    PullToRefreshListView refreshListView;
    /**
     * Start index of the page to request next; 0 marks a fresh first page, which showTopics treats
     * as a full replace.
     */
    int offset;
    /**
     * Step added to offset on each pull-up: 0, then 5, then 10, so each request asks for the next
     * block of five.
     */
    int pageSize = 5;
    TopicAdapter topicAdapter;
    List<TopicBean> topics = new ArrayList<TopicBean>();
    /**
     * Set true by onPraiseChanged and reset to false in both onResume and onStop, so it only marks
     * praise changes made while the activity is in the foreground.
     */
    boolean praised;
    
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    private TopicActionController presenter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The controller is created before the adapter because the adapter is handed this same
        // instance.
        presenter = new TopicActionController(this);
        presenter.setPraiseListener(this);
        refreshListView.setOnRefreshListener(this);
        titleView.setText(getResources().getString(R.string.member_pub));
        topicAdapter = new TopicAdapter(this, presenter);
        refreshListView.setAdapter(topicAdapter);
        // The first load runs with offset still at its default of 0, so showTopics starts from an
        // empty list.
        loadTopics();
        registerUpdateReceiver();
    }

    @Override
    protected void onResume() {

        super.onResume();
        praised = false;
    }
    
    private void registerUpdateReceiver() {
        updateReceiver = new MyTopicUpdateReceiver(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // This is the same action that onPraiseChanged sends, so this activity's receiver also
        // gets its own praise broadcasts.
        intentFilter.addAction("update_comment");
        localBroadcastManager.registerReceiver(updateReceiver, intentFilter);
    }

    private void loadTopics() {
        // Without network nothing is shown or sent, and the list keeps whatever it already holds.
        if (checkNetwork()){
            showLoading();
            MyTopicStringRequest stringRequest = new MyTopicStringRequest(this, Method.POST, "http://shop.example/interface/topic/listByUser", 
                    new MyTopicResponseListener(this), new MyTopicErrorListener(this));
            requestQueue.add(stringRequest);
        }
    }
    
    /**
     * Results without a "topicList" key, or a null map, leave the list and adapter untouched; the
     * value is cast unchecked to a list of TopicBean.
     */
    void showTopics(HashMap<String, Object> results){
        if (results != null && results.containsKey("topicList")){
            List<TopicBean> tempTopics = (List<TopicBean>)results.get("topicList");
            // Replace instead of append on the first page: after a pull-down with 10 topics
            // showing, those 10 are dropped before the fresh 5 are added.
            if (offset == 0){
                topics.clear();
            }
            if (tempTopics != null){
                topics.addAll(tempTopics);
            }
            topicAdapter.setTopics(topics);
            // The empty placeholder is attached only when the merged list is empty, not when a
            // single later page comes back empty.
            if (topics.size() == 0){
                refreshListView.setEmptyView(createEmptyView(R.drawable.ic_empty_publish, getResources().getString(R.string.empty_publish)));
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With no network the refresh indicator is stopped at once and offset stays unchanged.
        if (checkNetwork()){
            offset = 0;
            loadTopics();
        } else {
            refreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (checkNetwork()){
            // Offset moves before the request, so from offset 5 this asks for items starting at
            // 10.
            offset += pageSize;
            loadTopics();
        } else {
            refreshListView.onRefreshComplete();
        }
    }

    @Event(R.id.ll_back)
    private void backClick(View view){
        finish();
    }
    
    @Event(R.id.tv_top_title)
    private void publishClick(View view){
        startActivity(new Intent(this, PublishTopicActivity.class));
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // The check covers a destroy that happens before registerUpdateReceiver has run.
        if (updateReceiver != null){
            localBroadcastManager.unregisterReceiver(updateReceiver);
        }
    }

    @Override
    public void onPraiseChanged(int praiseNum, long topicId) {

        // The broadcast carries topic_type "praise", the topic id and the new count, and goes to
        // every local receiver registered for "update_comment".
        praised = true;
        Intent intent = new Intent("update_comment");
        intent.putExtra("topic_type", "praise");
        intent.putExtra("topicId", topicId);
        intent.putExtra("praiseNum", praiseNum);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    protected void onStop() {

        super.onStop();
        praised = false;
    }
    
}
