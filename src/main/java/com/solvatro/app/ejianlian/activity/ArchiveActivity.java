/*
 * Shows the user's health archives in a pull-to-refresh list. onCreate sets up the list and loads
 * the first page; pulling down resets pageOffset to 0 and reloads, while pulling up moves
 * pageOffset forward by pageSize and reloads. Results arrive in handleArchiveResult, which
 * replaces the list on the first page and appends on later pages, and shows an empty view when
 * nothing is left.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.adapter.ArchiveAdapter;
import com.solvatro.app.ejianlian.bean.ArchiveBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 个人档案界面
 */
@ContentView(R.layout.activity_archive)
public class ArchiveActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @ViewInject(R.id.iv_right_indic)
    private ImageView rightIndicator;
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.lv_sport)
    PullToRefreshListView archiveListView;

    private ArchiveAdapter archiveAdapter;
    /**
     * Offset of the page being loaded: 0, then 10, 20 and so on as the user pulls up.
     */
    int pageOffset;
    int pageSize = 10;
    /**
     * Holds all loaded pages; the adapter is handed this same list after each response.
     */
    private List<ArchiveBean> archiveItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadArchives();
    }

    private void initViews() {
        titleView.setText(getResources().getString(R.string.member_pro));
        rightIndicator.setVisibility(View.GONE);
        archiveListView.setOnRefreshListener(this);
        archiveAdapter = new ArchiveAdapter(this);
        archiveListView.setAdapter(archiveAdapter);
    }

    private void loadArchives() {
        if (checkNetwork()) {
            showLoading();
            // The request and both listeners get this activity; results come back through
            // handleArchiveResult.
            ArchiveListRequest archiveRequest = new ArchiveListRequest(this, Request.Method.POST,
                    "https://api.example/interface/health/listByUser",
                    new ArchiveListResponseListener(this), new ArchiveErrorListener(this));
            requestQueue.add(archiveRequest);
        }
    }

    @SuppressWarnings("unchecked")
    void handleArchiveResult(HashMap<String, Object> resultMap) {
        if (resultMap != null) {
            // A map without "archiveList" leaves the list and adapter untouched.
            if (resultMap.containsKey("archiveList")) {
                List<ArchiveBean> archiveResults = (List<ArchiveBean>) resultMap.get("archiveList");
                // Clearing only at offset 0 lets a pull-down replace the list and a pull-up append
                // to it.
                if (pageOffset == 0) {
                    archiveItems.clear();
                }
                if (archiveResults != null) {
                    archiveItems.addAll(archiveResults);
                }
                archiveAdapter.setArchives(archiveItems);
                if (archiveItems.size() == 0) {
                    // The empty view is set only when no items are held, e.g. on a first load that
                    // returns nothing.
                    archiveListView.setEmptyView(createEmptyView(R.drawable.ic_empty_archive, getResources().getString(R.string.empty_archive)));
                }
            }
        }
    }

    @Event(R.id.ll_title_left)
    private void goBack(View view) {
        finish();
    }

    // 下拉刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!checkNetwork()) {
            // With no network no request is sent, so the refresh indicator has to be stopped here
            // or it keeps spinning.
            archiveListView.onRefreshComplete();
        } else {
            pageOffset = 0;
            loadArchives();
        }
    }

    // 上拉刷新
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!checkNetwork()) {
            archiveListView.onRefreshComplete();
        } else {
            // For example, offset 10 becomes 20 with a page size of 10.
            pageOffset += pageSize;
            loadArchives();
        }
    }
}
