/*
 * Home sport list with pull-to-refresh paging. onActivityCreated requests the first page and
 * starts an app update check. SportListRequest sends offset and pageSize, and showSports replaces
 * the list when offset is 0 and appends to it otherwise. Pull down resets offset to 0 and pull up
 * advances it by pageSize. On a failed request, SportErrorListener moves offset back one page,
 * never below 0.
 */
package com.solvatro.app.ejianlian.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.adapter.SportAdapter;
import com.solvatro.app.ejianlian.bean.SportBean;
import com.solvatro.app.ejianlian.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Fragment class : Sport container
 *
 */
@ContentView(R.layout.fragment_sport_main)
public class SportFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @ViewInject(R.id.lv_sport)
    PullToRefreshListView sportList;
    private SportAdapter adapter;
    /**
     * Row index of the page to request. It moves 0, 10, 20 on successive pull-ups; if the request
     * at 20 fails, SportErrorListener sets it back to 10.
     */
    int offset;
    private List<SportBean> sports = new ArrayList<SportBean>();
    int pageSize = 10;
    @ViewInject(R.id.ll_title_left)
    private LinearLayout titleLeft;
    @ViewInject(R.id.ll_title_right)
    private LinearLayout titleRight;
    @ViewInject(R.id.tv_title)
    private TextView titleText;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Creates the adapter before onActivityCreated starts loading, because showSports calls
        // adapter.setSports.
        initViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadSports();
        checkAppUpdate();
    }

    private void checkAppUpdate() {
        if (checkNetwork()) {
            // The update check runs only with a network, and its result goes to AppUpdateListener.
            AppUtils.checkUpdate(requestQueue, context, new AppUpdateListener(this));
        }
    }

    /**
     * call this method to get sport list
     */
    private void loadSports() {
        if (checkNetwork()) {
            // show loading indicator
            showLoading();
            // generate url address
            String urlAddress = "http://app.example/interface/home/list";
            // obtain new SportListRequest
            SportListRequest request = new SportListRequest(this, Request.Method.POST, urlAddress,
                    new SportResponseListener(this), new SportErrorListener(this));
            // add request
            requestQueue.add(request);
        }
    }

    /**
     * call this method to show sport list
     */
    void showSports(HashMap<String, Object> sportList) {
        // A null map or a missing "sportList" key leaves the shown list as it is, even when offset
        // is 0.
        if (sportList != null && sportList.containsKey("sportList")) {
            List<SportBean> list = (List<SportBean>) sportList.get("sportList");
            // refresh
            if (offset == 0) {
                sports.clear();
            }
            // A null page adds nothing, but the adapter is still given the current list.
            if (list != null) {
                sports.addAll(list);
            }
            // set sports
            adapter.setSports(sports);
        }
    }

    private void initViews(View view) {
        // hide title left
        titleLeft.setVisibility(View.GONE);
        // hide title right
        titleRight.setVisibility(View.GONE);
        // set title TextView text
        titleText.setText(getResources().getString(R.string.tab_jianshen));
        // set OnRefreshListener to refresh ListView
        sportList.setOnRefreshListener(this);
        adapter = new SportAdapter(context);
        // set adapter to ListView
        sportList.setAdapter(adapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // check network
        if (!checkNetwork()) {
            // No request is sent, so the pull animation is ended here.
            sportList.onRefreshComplete();
        } else {
            // reset offset
            offset = 0;
            // Offset is reset before loading because SportListRequest reads it when the body is
            // built.
            loadSports();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // check network
        if (!checkNetwork()) {
            sportList.onRefreshComplete();
        } else {
            // add offset
            offset += pageSize;
            // There is no end-of-data check, so each pull up asks for the next page even after the
            // last one.
            loadSports();
        }
    }

}
