/*
 * Shows a full-screen swipeable intro built from five drawable images, with a dot indicator bound
 * to the pager. The full-screen flag and no-title feature are set before super.onCreate, since a
 * window feature has to be requested before content is set. initPager then gives the pager its
 * fragment adapter and styles and binds the indicator.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.adapter.GuideAdapter;
import com.solvatro.app.ejianlian.indicator.CirclePageIndicator;
import com.solvatro.app.ejianlian.util.DensityUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 图片滑动
 */

@ContentView(R.layout.activity_guide)
public class GuideActivity extends BaseActivity {

    @ViewInject(R.id.iv_guide_viewpager)
    private ViewPager guidePager;
    @ViewInject(R.id.view_guide_viewPager)
    private CirclePageIndicator pageIndicator;

    /**
     * Page order follows this array; the adapter receives the array itself.
     */
    private int[] guideImages = new int[]
            {R.drawable.guide_one,
                    R.drawable.guide_two,
                    R.drawable.guide_three,
                    R.drawable.guide_four,
                    R.drawable.guide_five
            };

    @Override
    protected void onCreate(Bundle inState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(inState);
        initPager();
    }

    /**
     * 引导页初始化
     */
    private void initPager(){
        //初始化适配器
        GuideAdapter guideAdapter = new GuideAdapter(getSupportFragmentManager(), guideImages);
        //适配器加入ViewPager中
        guidePager.setAdapter(guideAdapter);
        //设置图片轮播圆点
        pageIndicator.setFillColor(getResources().getColor(R.color.guide_indicator_page) );
        pageIndicator.setPageColor(getResources().getColor(R.color.gray_holo_dark));
        // Dot radius of 4 dp converted to pixels for the current screen.
        pageIndicator.setRadius(DensityUtils.dpToPx(GuideActivity.this, 4.0F));
        // Zero stroke width draws the dots with no outline.
        pageIndicator.setStrokeWidth(0);
        // Bound after the pager has its adapter, starting on the first page.
        pageIndicator.setViewPager(guidePager, 0);
    }
}
