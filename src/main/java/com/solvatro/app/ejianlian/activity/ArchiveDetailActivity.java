/*
 * Shows the detail items of one archive, with a score header and a fixed note in the footer.
 * onCreate reads the title and archiveId from the intent, builds the header and footer, attaches a
 * scroll listener, sets the adapter and then requests the details. handleDetailResult appends the
 * returned items to the list and writes the total score into the header.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.adapter.ArchiveDetailAdapter;
import com.solvatro.app.ejianlian.bean.ArchiveDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_archive_detail)
public class ArchiveDetailActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView titleView;
    @ViewInject(R.id.lv_archive_detail)
    ListView detailListView;
    @ViewInject(R.id.rl_title)
    RelativeLayout titleBar;
    @ViewInject(R.id.ll_title_left)
    private LinearLayout leftTitleLayout;
    @ViewInject(R.id.ll_title_right)
    private LinearLayout rightTitleLayout;
    @ViewInject(R.id.view_id)
    private View divider;

    private ArchiveDetailAdapter detailAdapter;
    View headView;
    private View footView;
    /**
     * Package-visible so the scroll listener, which gets this activity, can read it together with
     * titleBar and headView.
     */
    int titleBarThreshold;
    // 头部分数和脚部提示控件
    private TextView scoreView;
    private TextView footTextView;

    private List<ArchiveDetailBean> detailItems = new ArrayList<ArchiveDetailBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        // Falls back to 0 when no archiveId is passed.
        long archiveId = getIntent().getExtras().getLong("archiveId", 0);
        titleView.setText(title);
        rightTitleLayout.setVisibility(View.GONE);
        leftTitleLayout.setBackground(getResources().getDrawable(R.drawable.bg_title_click_tran));
        // Runs before setAdapter, since older ListView versions only accept header and footer
        // views added before the adapter is set.
        initHeaderFooter();
        initListeners();
        detailAdapter = new ArchiveDetailAdapter(this);
        detailListView.setAdapter(detailAdapter);
        divider.setVisibility(View.GONE);
        loadArchiveDetail(archiveId);
    }

    private void initListeners() {
        // The listener is given this activity so it can reach the views it needs.
        detailListView.setOnScrollListener(new ArchiveDetailScrollListener(this));
    }

    private void initHeaderFooter() {
        // 初始化头部文字和脚部提示text
        headView = LayoutInflater.from(this).inflate(R.layout.archive_detail_head_view, null);
        scoreView = headView.findViewById(R.id.tv_archive_detail_score);
        footView = LayoutInflater.from(this).inflate(R.layout.foot_view, null);
        footTextView = footView.findViewById(R.id.tv_footview);
        footTextView.setText(getResources().getString(R.string.archive_reslut));
        // Passing false makes the header and footer rows not selectable, so taps on them are not
        // treated as item clicks.
        detailListView.addHeaderView(headView, null, false);
        detailListView.addFooterView(footView, null, false);
    }

    private void loadArchiveDetail(long archiveId) {
        if (checkNetwork()) {
            ArchiveDetailRequest detailRequest = new ArchiveDetailRequest(this, Request.Method.POST,
                    "https://api.example/interface/health/info", new ArchiveDetailResponseListener(this),
                    new ArchiveDetailErrorListener(this), archiveId);
            requestQueue.add(detailRequest);
        }
    }

    @SuppressWarnings("unchecked")
    protected void handleDetailResult(HashMap<String, Object> resultMap) {
        if (resultMap != null) {
            if (resultMap.containsKey("archiveList")) {
                // A map without this key leaves the list as it is, but the score can still be set.
                List<ArchiveDetailBean> detailResults = (List<ArchiveDetailBean>) resultMap.get("archiveList");
                if (detailResults != null) {
                    // Items are appended and never cleared, so each response adds to what is
                    // already held.
                    detailItems.addAll(detailResults);
                }
                detailAdapter.setDetails(detailItems);
            }

            if (resultMap.containsKey("totalPoints")) {
                // The value must be a Long, otherwise the cast throws; for example, 85 is shown as
                // "85分".
                long totalPoints = (Long) resultMap.get("totalPoints");
                scoreView.setText(String.valueOf(totalPoints) + "分");
            }
        }

    }

    @Event(R.id.ll_title_left)
    private void goBack(View view) {
        finish();
    }
}
