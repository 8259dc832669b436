/*
 * Shows one lesson's details. onCreate styles the title bar and builds a list with a header of
 * lesson fields and a footer. It then installs a scroll listener, registers a receiver for the
 * "close_activity" broadcast and posts a course-info request for the lesson id passed in the
 * intent. showLesson fills the header, the property grid, the price and the list of content images
 * from a LessonBean. Until that happens lessonBean stays null, and the order and share buttons do
 * nothing. The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;

import cn.sharesdk.framework.Platform;

import com.solvatro.app.ejianlian.ImageConfig;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.adapter.ImageListAdapter;
import com.solvatro.app.ejianlian.adapter.LessonPropertyAdapter;
import com.solvatro.app.ejianlian.bean.LessonBean;
import com.solvatro.app.ejianlian.receiver.UpdateReceiver;
import com.solvatro.app.ejianlian.util.ScreenUtils;
import com.solvatro.app.ejianlian.util.ShareHelper;
import com.solvatro.app.ejianlian.util.UserUtil;
import com.solvatro.app.ejianlian.view.MyGridView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_lesson_detail)
public class LessonDetailActivity extends BaseActivity {

    /**
     * The title-bar views, list, hidden view, density and header view are package-private, so
     * other classes in this package can reach them; the remaining fields are private.
     */
    @ViewInject(R.id.rl_title)
    RelativeLayout titleLayout;
    @ViewInject(R.id.tv_title)
    TextView titleText;
    @ViewInject(R.id.iv_left_indic)
    ImageView leftIndicator;
    @ViewInject(R.id.iv_right_indic)
    private ImageView rightIndicator;
    @ViewInject(R.id.ll_title_left)
    private LinearLayout titleLeftLayout;
    @ViewInject(R.id.ll_title_right)
    private LinearLayout titleRightLayout;
    @ViewInject(R.id.lv_lesson_detail)
    ListView lessonListView;
    @ViewInject(R.id.view_id)
    View hiddenView;
    @ViewInject(R.id.tv_health_sumprice)
    private TextView sumPriceText;

    private LessonBean lessonBean;
    /**
     * Read from the intent extra "lessonId", or -1 when the extra is absent. That -1 is still sent
     * in the request and later passed to AppointActivity.
     */
    private long lessonId;

    float screenScale;

    private ImageView lessonImage;
    private TextView lessonTitleText;
    private TextView orderCountText;
    private TextView orderDateText;
    private TextView groupText;
    private TextView locationText;

    private MyGridView propertyGrid;

    View headerView;
    private View footerView;
    private UpdateReceiver closeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before a response can reach showLesson, which writes into the
        // header fields without null checks, so view setup comes before loadLesson.
        initTitleBar();
        initViews();
        initScrollListener();
        registerCloseReceiver();
        lessonId = getIntent().getLongExtra("lessonId", -1);
        loadLesson(lessonId);
    }

    private void initTitleBar() {
        hiddenView.setVisibility(View.GONE);
        rightIndicator.setVisibility(View.GONE);
        // The title bar takes the mask drawable as its background, and both of its side areas get
        // the transparent click background; the right indicator and hiddenView are removed from
        // layout.
        titleLayout.setBackground(getResources().getDrawable(R.drawable
                .mask));
        titleLeftLayout.setBackgroundResource(R.drawable.bg_title_click_tran);
        titleRightLayout.setBackgroundResource(R.drawable
                .bg_title_click_tran);
        screenScale = ScreenUtils.getDensity(this);
    }

    private void initViews() {
        // Inflated with a null parent, so the root layout params in the XML are not resolved
        // against a parent.
        headerView = LayoutInflater.from(this).inflate(R.layout.lesson_detail_headview, null);
        // Header and footer are added before setAdapter in showLesson, an order older Android
        // versions require for header views. Passing false for isSelectable stops them from acting
        // as clickable list items.
        lessonListView.addHeaderView(headerView, null, false);
        footerView = LayoutInflater.from(this).inflate(R.layout.health_foot_view, null);
        lessonListView.addFooterView(footerView, null, false);
        // The header's child views are cached in fields so showLesson can fill them directly.
        lessonImage = headerView.findViewById(R.id.iv_lesson_detail);
        lessonTitleText = headerView.findViewById(R.id.tv_lesson_detail_title);
        orderCountText = headerView.findViewById(R.id.tv_lesson_detail_order);
        orderDateText = headerView.findViewById(R.id.tv_lesson_order_date);
        groupText = headerView.findViewById(R.id.tv_lesson_person_group);
        locationText = headerView.findViewById(R.id.tv_lesson_detail_location);
        propertyGrid = headerView.findViewById(R.id.gv_lesson_detail);
    }

    private void registerCloseReceiver() {
        // Stored so that onDestroy unregisters this same instance.
        closeReceiver = new LessonDetailReceiver(this);
        IntentFilter filter = new IntentFilter("close_activity");
        registerReceiver(closeReceiver, filter);
    }

    private void initScrollListener() {
        lessonListView.setOnScrollListener(new LessonDetailScrollListener(this));
    }

    private void loadLesson(long lessonId) {
        // When checkNetwork returns false, no request is made and nothing on the screen is filled
        // in.
        if (checkNetwork()) {
            showLoading();
            // The request is queued on the inherited requestQueue. Success and failure go to the
            // two listener objects, each built with this activity.
            CourseInfoRequest request = new CourseInfoRequest(this, Request.Method.POST,
                    "http://api.example/interface/course/info", new LessonDetailListener(this),
                    new LessonDetailErrorListener(this), lessonId);
            requestQueue.add(request);
        }
    }

    /**
     * 显示课程信息
     */
    void showLesson(LessonBean bean) {
        // A null bean is ignored, leaving lessonBean and any earlier content unchanged.
        if (bean != null) {
            lessonBean = bean;
            ImageConfig.imageLoader.displayImage(lessonBean.getImage(), lessonImage, ImageConfig.displayOptions);
            lessonTitleText.setText(lessonBean.getTitle());
            // For example, a person count of 12 shows as "12人预约".
            orderCountText.setText(lessonBean.getPersonNum() + "人预约");
            orderDateText.setText(lessonBean.getDatetime());
            groupText.setText(lessonBean.getGroup());
            locationText.setText(lessonBean.getAddress());
            sumPriceText.setText(String.valueOf(lessonBean.getPrice()));
            // The grid gets one column per property, so all properties sit in one row: three
            // properties give three columns. An empty list hides the grid, while a null list
            // leaves it visible with no adapter.
            if (lessonBean.getProperty() != null) {
                if (lessonBean.getProperty().size() > 0) {
                    propertyGrid.setNumColumns(lessonBean.getProperty().size());
                    LessonPropertyAdapter adapter = new LessonPropertyAdapter(this,
                            lessonBean.getProperty());
                    propertyGrid.setAdapter(adapter);
                } else {
                    propertyGrid.setVisibility(View.GONE);
                }
            }
            // The content images become the list rows between the header and footer; when the list
            // is null, no adapter is set here.
            if (lessonBean.getContentImages() != null) {
                ImageListAdapter adapter = new ImageListAdapter(this, lessonBean.getContentImages());
                lessonListView.setAdapter(adapter);
            }
        }
    }

    @Event(R.id.btn_appoint)
    private void orderNow(View view) {
        // Needs a loaded lesson. The checks short-circuit, so the mobile-binding check runs only
        // for a logged-in user.
        if (lessonBean != null
                && UserUtil.isLoggedIn(this, true)
                && UserUtil.isMobileBound(this, true)) {
            Intent intent = new Intent(this, AppointActivity.class);
            // AppointActivity receives the order type "courseOrder" together with this lesson's
            // price, id and title.
            intent.putExtra("orderType", "courseOrder");
            intent.putExtra("price", lessonBean.getPrice());
            intent.putExtra("lessonId", lessonId);
            intent.putExtra("lessonTitle", lessonBean.getTitle());
            startActivity(intent);
        }
    }

    @Event(R.id.ll_back)
    private void goBack(View view) {
        finish();
    }

    @Event(R.id.tv_share)
    private void shareClick(View view) {
        if (lessonBean != null) {
            // The lesson image address serves as the shared image, the title link and the link;
            // the text is a fixed string.
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setText("分享一个很棒的应用");
            sp.setImageUrl(lessonBean.getImage());
            sp.setTitle(lessonBean.getTitle());
            sp.setTitleUrl(lessonBean.getImage());
            sp.setUrl(lessonBean.getImage());
            ShareHelper.show(this, sp, view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws for a receiver that was never registered, so this check covers
        // the case where registerCloseReceiver was not reached.
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
        }
    }
}
