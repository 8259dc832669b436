/*
 * Lists bookable lessons with pull-to-refresh paging. offset tracks the paging position: pull-down
 * resets it to 0 and pull-up advances it by pageSize, then loadLessons queues a request whose
 * listener classes receive this activity. showLessons merges the response map into the shared
 * lessons list and hands that list to the adapter. When the network check fails, a pull only ends
 * the refresh animation and offset stays unchanged.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.adapter.LessonAdapter;
import com.solvatro.app.ejianlian.bean.LessonBean;
import com.solvatro.app.ejianlian.receiver.UpdateReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 课程预约界面
 */
@ContentView(R.layout.fragment_lesson_main)
public class LessonAppointActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @ViewInject(R.id.lv_lesson)
    PullToRefreshListView lessonList;
    @ViewInject(R.id.rl_lesson_title)
    private RelativeLayout titleLayout;
    @ViewInject(R.id.ll_title_right)
    private LinearLayout rightTitleLayout;
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    private LessonAdapter lessonAdapter;

    /**
     * Paging position in items, package-private so other classes in this package can read it;
     * showLessons treats 0 as a fresh first page.
     */
    int offset;
    private UpdateReceiver closeReceiver;

    int pageSize = 10;

    /**
     * Accumulates every loaded page; the adapter is handed this same list after each response.
     */
    private List<LessonBean> lessons = new ArrayList<LessonBean>();

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        titleLayout.setVisibility(View.GONE);
        rightTitleLayout.setVisibility(View.GONE);
        titleView.setText(getResources().getString(R.string.tab_kecheng));
        lessonList.setOnRefreshListener(this);
        lessonAdapter = new LessonAdapter(this);
        lessonList.setAdapter(lessonAdapter);
        loadLessons();
        registerCloseReceiver();
    }

    /**
     * 监听关闭广播
     */
    private void registerCloseReceiver() {
    	closeReceiver = new LessonAppointReceiver(this);
    	IntentFilter filter = new IntentFilter("close_activity");
    	registerReceiver(closeReceiver, filter);
    }

    /**
     * 加载课程列表
     */
    private void loadLessons() {
        if (checkNetwork()) {
            showLoading();
            LessonAppointRequest stringRequest = new LessonAppointRequest(this, Request.Method.POST, "http://api.example/interface/course/list",
                    new LessonAppointListener(LessonAppointActivity.this), new LessonAppointErrorListener(LessonAppointActivity.this));
            requestQueue.add(stringRequest);
        }
    }

    /**
     * 显示课程列表
     */
    void showLessons(HashMap<String, Object> map) {
        // A null map or one without "lessonList" leaves the list untouched. At offset 0 the old
        // items are cleared so a refresh replaces them; otherwise new items are appended, so
        // offset 10 with 10 new items gives 20 rows.
        if (map != null && map.containsKey("lessonList")) {
            List<LessonBean> data = (List<LessonBean>)map.get("lessonList");
            if (offset == 0) {
                lessons.clear();
            }
            if (data != null) {
                lessons.addAll(data);
            }
            lessonAdapter.setLessons(lessons);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!checkNetwork()) {
            // Ends the pull animation here because no request will be sent.
            lessonList.onRefreshComplete();
        } else {
            offset = 0;
            loadLessons();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!checkNetwork()) {
            lessonList.onRefreshComplete();
        } else {
            // With pageSize 10, successive pulls use offsets 10, 20, 30 and so on; offset is
            // advanced before the request is sent.
            offset = offset + pageSize;
            loadLessons();
        }
    }

    @Event({R.id.ll_title_left})
    private void backClick(View v) {
        finish();
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Skips unregistering when no receiver was created.
    	if(closeReceiver != null) {
    		unregisterReceiver(closeReceiver);
    	}
    }


}
