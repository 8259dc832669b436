/*
 * Shows one sport's details as a list. onCreate inflates a header (cover image, title, grade,
 * rating, keyword chips) and a footer, attaches a scroll listener, and then posts a detail request
 * for the sportId from the intent. When a SportBean arrives, bindSport fills the header and sets
 * an adapter of content images on the list. initViews adds the header and footer before any
 * adapter is set, which older ListView versions require.
 */
package com.solvatro.app.ejianlian.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;

import com.solvatro.app.ejianlian.ImageConfig;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.adapter.ImageListAdapter;
import com.solvatro.app.ejianlian.bean.SportBean;
import com.solvatro.app.ejianlian.util.ScreenUtils;
import com.solvatro.app.ejianlian.view.MyRatingBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_sport_detail)
@SuppressLint("NewApi")
public class SportDetailActivity extends BaseActivity {
	
	@ViewInject(R.id.rl_title)
	RelativeLayout titleLayout;
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.lv_sport_detail)
	ListView detailListView;
	@ViewInject(R.id.iv_left_indic)
	ImageView leftIndicView;
	@ViewInject(R.id.iv_right_indic)
	private ImageView rightIndicView;
	@ViewInject(R.id.ll_title_left)
	private LinearLayout leftTitleLayout;
	@ViewInject(R.id.ll_title_right)
	private LinearLayout rightTitleLayout;
	@ViewInject(R.id.view_id)
	View bottomView;
	
	private ImageView coverView;
	private TextView sportTitleView;
	private TextView degreeView;
	private MyRatingBar ratingBar;
	private LinearLayout keywordContainer;
	private View footView;
	
	private ImageListAdapter contentAdapter;
	
	/**
	 * Screen density cached once in initViews.
	 */
	float density;
	private long sportId;
	View headView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		setScrollListener();
		// Defaults to -1 when the extra is missing; the request is still sent with that value.
		sportId = getIntent().getLongExtra("sportId", -1);
		loadSport(sportId);
	}

	private void initViews() {
		headView = LayoutInflater.from(this).inflate(R.layout.sport_detail_headview, null);
		footView = LayoutInflater.from(this).inflate(R.layout.foot_view, null);
		// Passing false makes the header non-selectable, so taps on it produce no item click; the
		// footer on the next line is added the same way.
		detailListView.addHeaderView(headView, null, false);
		detailListView.addFooterView(footView,null,false);
		coverView = headView.findViewById(R.id.iv_sport_detail);
		sportTitleView = headView.findViewById(R.id.tv_sport_detail_title);
		degreeView = headView.findViewById(R.id.tv_sport_detail_degree);
		ratingBar = headView.findViewById(R.id.rb_sport_detail_starnum);
		keywordContainer = headView.findViewById(R.id.ll_sport_detail_container);
		leftTitleLayout.setBackgroundResource(R.drawable.bg_title_click_tran);
		rightTitleLayout.setBackgroundResource(R.drawable.bg_title_click_tran);
		rightIndicView.setVisibility(View.GONE);
		bottomView.setVisibility(View.GONE);
		density = ScreenUtils.getDensity(this);
	}
	private void setScrollListener() {
		detailListView.setOnScrollListener(new SportDetailScrollListener(this));
	}
	private void loadSport(long sportId) {
		if (!checkNetwork()) return;
		showLoading();
		SportDetailRequest request = new SportDetailRequest(this, Request.Method.POST, "http://api.example/interface/home/info", new SportDetailLoadListener(this), 
				new SportDetailErrorListener(this), sportId);
		requestQueue.add(request);
	}
	@SuppressLint("NewApi")
	void bindSport(SportBean sport) {
		// A null bean leaves the header as it was inflated.
		if (sport == null) return;
		
		ImageConfig.imageLoader.displayImage(sport.getImage(), coverView, ImageConfig.displayOptions);
		sportTitleView.setText(sport.getTitle());
		degreeView.setText(sport.getStarName());
		ratingBar.setRatio(sport.getStarNum());
		
		if (sport.getKeyword() != null) {
			float screenDensity = ScreenUtils.getDensity(this);
			// Cleared first so a second bind replaces the chips instead of appending duplicates.
			keywordContainer.removeAllViews();
			for (int i = 0; i < sport.getKeyword().size(); i++) {
				TextView tv = new TextView(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// The right margin is 20/3 dp converted to pixels and truncated: at density 3.0
				// this is 20 px, and at 2.0 it is 13 px.
				params.setMargins(0, 0, (int)(screenDensity * 20 / 3.0), 0);
				tv.setLayoutParams(params);
				// setTextSize(float) uses scaled pixels, so this is 10 sp.
				tv.setTextSize(10);

				tv.setBackground(getResources().getDrawable(R.drawable.bg_lesson_keyword));
					
				tv.setEllipsize(TextUtils.TruncateAt.END);
				tv.setText(sport.getKeyword().get(i));
				tv.setTextColor(getResources().getColor(R.color.member_info_light_gray));

				keywordContainer.addView(tv);
			}
		}
		
		// When the bean has no content images, this method sets no adapter.
		if (sport.getContentImage() != null) {
			contentAdapter = new ImageListAdapter(this, sport.getContentImage());
			detailListView.setAdapter(contentAdapter);
		}
	}
	
	@Event(R.id.ll_title_back)
	private void goBack(View view) {
		finish();
	}

}
