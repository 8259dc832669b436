/*
 * Shows the user's orders as four swipeable tabs. One title list feeds both the pager adapter and
 * the tab indicator, so tab positions and pages match. No network call is made here.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.adapter.OrderWholeAdapter;
import com.solvatro.app.ejianlian.view.ViewPagerIndicator;

import java.util.Arrays;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_order)
public class MyOrderActivity extends BaseActivity {

	@ViewInject(R.id.ll_title_right) private LinearLayout titleRightLayout;
	@ViewInject(R.id.tv_title) private TextView titleText;

	@ViewInject(R.id.id_indicator) private ViewPagerIndicator tabIndicator;
	@ViewInject(R.id.iv_my_order_viewpager) private ViewPager orderPager;
	
	private OrderWholeAdapter orderAdapter;
	/**
	 * Order matters: index 0 is the "all" tab the indicator starts on, and the adapter receives
	 * the same list.
	 */
	private List<String> tabTitles = Arrays.asList("全部", "待付款", "未消费", "已消费");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initViews();
	}
	
	private void initViews() {
		titleText.setText(getResources().getString(R.string.member_order));
		titleRightLayout.setVisibility(View.GONE);
		
		orderAdapter = new OrderWholeAdapter(getSupportFragmentManager(), tabTitles);
		tabIndicator.setTabItemTitles(tabTitles);
		// Keeps one page on each side of the current page alive while swiping.
		orderPager.setOffscreenPageLimit(1);
		orderPager.setAdapter(orderAdapter);
		// The indicator is tied to the pager after the adapter is set, starting at tab 0.
		tabIndicator.setViewPager(orderPager, 0);
	}

	@Event(R.id.iv_back)
	private void goBack(View view) {
		finish();
	}
	
}
