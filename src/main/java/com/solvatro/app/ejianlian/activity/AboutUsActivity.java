/*
 * Shows a static about screen: xUtils injects the layout and the three views, initViews fills in
 * the shared title bar and loads the about image, and the title bar's back area closes the
 * activity.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvatro.app.ejianlian.ImageConfig;
import com.solvatro.app.ejianlian.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_about_us)
public class AboutUsActivity extends BaseActivity{
	
	@ViewInject(R.id.ll_title_right) private LinearLayout titleRightLayout;
	@ViewInject(R.id.tv_title) private TextView titleView;
	@ViewInject(R.id.iv_about_us) private ImageView aboutImage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}
	
	private void initViews() {
		// The title bar's right-hand area has no use on this screen, so it is set to GONE and
		// takes up no space.
		titleRightLayout.setVisibility(View.GONE);
		titleView.setText(getResources().getString(R.string.about_us));
		// The image goes through the shared image loader and its common display options instead of
		// being set on the view directly.
		ImageConfig.imageLoader.displayImage("drawable://2130837578", aboutImage, ImageConfig.displayOptions);
	}
	
	@Event(value = R.id.ll_title_back)
	private void backClick(View view) {
		finish();
	}
}
