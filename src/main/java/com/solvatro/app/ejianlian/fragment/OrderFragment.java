/*
 * Container for the order screen. After onActivityCreated, a posted task sets the title text,
 * hides both title side areas and builds an OrderWholeAdapter over the four tab titles. It then
 * binds the ViewPagerIndicator to the pager, starting on the first tab.
 */
package com.solvatro.app.ejianlian.fragment;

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
import org.xutils.view.annotation.ViewInject;

/**
 * Fragment class : Order container
 *
 */
@ContentView(R.layout.fragment_wholel)
public class OrderFragment extends BaseFragment {

    @ViewInject(R.id.ll_title_left)
    private LinearLayout titleLeft;
    @ViewInject(R.id.ll_title_right)
    private LinearLayout titleRight;
    @ViewInject(R.id.tv_title)
    private TextView titleText;
    @ViewInject(R.id.id_indicator)
    private ViewPagerIndicator indicator;
    @ViewInject(R.id.iv_my_order_viewpager)
    private ViewPager viewPager;
    /**
     * Built in setupViews from the activity's support FragmentManager. It gets the same tabTitles
     * list as the indicator, so the tab order matches the page order.
     */
    private OrderWholeAdapter adapter;
    // titles of all tabs
    private List<String> tabTitles = Arrays.asList("全部", "待付款", "未消费", "已消费");

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // the pager adds its tabs to the activity's FragmentManager: after this transaction
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                setupViews();
            }
        });
    }

    private void setupViews() {
        // set title TextView text
        titleText.setText(getResources().getString(R.string.member_order));
        // hide title right
        titleRight.setVisibility(View.GONE);
        // hide title left
        titleLeft.setVisibility(View.GONE);
        // obtain new OrderWholeAdapter
        adapter = new OrderWholeAdapter(getActivity().getSupportFragmentManager(), tabTitles);
        // set indicator title
        indicator.setTabItemTitles(tabTitles);
        // Keeps one page on each side of the current one alive, so neighbouring order tabs are not
        // destroyed on every swipe.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        // set viewPager
        indicator.setViewPager(viewPager, 0);
    }

}
