/*
 * Shows a health service detail page as a ListView whose header holds the image, title, subtitle,
 * price and keyword tags, whose footer is a fixed view and whose rows are content images. onCreate
 * inflates the header and footer, then starts two independent requests: one for the health
 * details, delivered through showHealthInfo, and one for the product and store info. The order-now
 * click needs the store field filled; it builds a health-type OrderDetailBean from the displayed
 * title and price plus the store's phone and address and opens CreateOrderActivity. A
 * "close_activity" broadcast receiver is registered in onCreate and removed in onDestroy.
 */
package com.solvatro.app.ejianlian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.android.volley.toolbox.StringRequest;
import com.solvatro.app.ejianlian.ImageConfig;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.adapter.ImageListAdapter;
import com.solvatro.app.ejianlian.bean.HealthBean;
import com.solvatro.app.ejianlian.bean.OrderDetailBean;
import com.solvatro.app.ejianlian.bean.StoreBean;
import com.solvatro.app.ejianlian.receiver.UpdateReceiver;
import com.solvatro.app.ejianlian.util.PrefsUtils;
import com.solvatro.app.ejianlian.util.ScreenUtils;
import com.solvatro.app.ejianlian.util.ToastUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_health_detail)
@SuppressLint("NewApi")
public class HealthAppointActivity extends BaseActivity {
	@ViewInject(R.id.iv_right_indic)
	private ImageView rightIndicator;
	@ViewInject(R.id.ll_title_left)
	private LinearLayout leftTitleLayout;
	@ViewInject(R.id.ll_title_right)
	private LinearLayout rightTitleLayout;
	
    
	@ViewInject(R.id.rl_title)
	RelativeLayout titleLayout;
	@ViewInject(R.id.iv_left_indic)
	ImageView leftIndicator;	
	@ViewInject(R.id.tv_title)
	TextView titleView;	
	@ViewInject(R.id.view_id)
	View shadowView;
	@ViewInject(R.id.lv_helath_appoint)
	ListView appointList;
	@ViewInject(R.id.tv_health_sumprice)
	private TextView sumPriceView;

	/**
	 * These header views are looked up inside headView rather than injected, since they live in
	 * the inflated header layout.
	 */
	private ImageView healthImage;
	private TextView healthTitleView;
	private TextView healthSubtitleView;
	private TextView healthPriceView;
	private LinearLayout keywordContainer;
	
	 /**
	  * Package-private, as are store and headView, so other classes in this package can read or
	  * set them.
	  */
	 float density;
	 /**
	  * Stays null until set from outside this class; orderNowClick refuses to proceed while it is
	  * null.
	  */
	 StoreBean store;
	private UpdateReceiver closeReceiver;
	
	View headView;
	private View footView;
	
	@Override
	protected void onCreate(Bundle inState) {
		super.onCreate(inState);
		initHeaderViews();
		loadHealthInfo();
		loadProductInfo();
		registerCloseReceiver();
	}
	
	/**
     * 监听关闭广播
     */
    private void registerCloseReceiver() {
    	closeReceiver = new HealthAppointReceiver(HealthAppointActivity.this);
    	IntentFilter filter = new IntentFilter("close_activity");
    	registerReceiver(closeReceiver, filter);
    }
	
    /**
     * 初始化页面组件
     */
	private void initHeaderViews() {
		headView = getLayoutInflater().inflate(R.layout.health_appoint_headview, null);
		footView = LayoutInflater.from(this).inflate(R.layout.health_foot_view, null);
		// Header and footer are added as non-selectable before any adapter is set on the list.
		appointList.addHeaderView(headView, null, false);
		appointList.addFooterView(footView, null, false);
		healthImage = headView.findViewById(R.id.iv_health_img);
		healthTitleView = headView.findViewById(R.id.tv_health_title);
		healthSubtitleView = headView.findViewById(R.id.tv_health_subtitle);
		healthPriceView = headView.findViewById(R.id.tv_health_price);
		keywordContainer = headView.findViewById(R.id.ll_health_container);
		// The title bar and its buttons get translucent backgrounds and the shadow is hidden, so
		// the bar sits over the header image.
		titleLayout.setBackground(getResources().getDrawable(R.drawable.mask));
		leftTitleLayout.setBackgroundResource(R.drawable.bg_title_click_tran);
		rightTitleLayout.setBackgroundResource(R.drawable.bg_title_click_tran);
		density = ScreenUtils.getDensity(this);
		shadowView.setVisibility(View.GONE);
        rightIndicator.setVisibility(View.GONE);
		bindScrollListener();
	}
	
	private void bindScrollListener(){
		appointList.setOnScrollListener(new HealthAppointScrollListener(HealthAppointActivity.this));
	}
	
	private void loadHealthInfo(){
		if(checkNetwork()){
			// The loading indicator is shown only for the detail request; the product request runs
			// without it.
			showLoading();
			StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example/interface/health/show", 
					new HealthAppointDetailListener(this), new HealthAppointErrorListener(this));
			requestQueue.add(stringRequest);
		}
	}
	
	@SuppressLint("NewApi")
	void showHealthInfo(HealthBean bean){
		if(bean != null){
			ImageConfig.imageLoader.displayImage(bean.getImages(), 
					healthImage, ImageConfig.displayOptions);
			healthTitleView.setText(bean.getTitle());
			healthSubtitleView.setText(bean.getSubTitle());
			healthPriceView.setText(bean.getPrice());
			sumPriceView.setText(bean.getPrice());
			
			if(bean.getKeyWords() != null){
				// Each keyword becomes a 10sp tag with a right margin of 20 × density / 3 pixels,
				// so at density 3.0 the margin is 20 px.
				float screenDensity = ScreenUtils.getDensity(this);
				
				// Old tags are removed first so a repeated response does not duplicate them.
				keywordContainer.removeAllViews();
				for(int i = 0; i < bean.getKeyWords().size(); i++){					
					TextView temp = new TextView(this);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);				
					lp.setMargins(0, 0, (int)(20 * screenDensity / 3.0), 0);;
					temp.setLayoutParams(lp);
					temp.setTextSize(10);
					temp.setBackground(getResources().getDrawable(R.drawable.bg_lesson_keyword));
					temp.setEllipsize(TextUtils.TruncateAt.END);
					temp.setText(bean.getKeyWords().get(i));
					temp.setTextColor(getResources().getColor(R.color.member_info_light_gray));
					keywordContainer.addView(temp);
				}				
			}
			// The list adapter is set only when content images exist; otherwise no adapter is set
			// here.
			if(bean.getContentImages() != null){
				ImageListAdapter adapter = new ImageListAdapter(this, bean.getContentImages());
				appointList.setAdapter(adapter);
			}
		}
	}
	
	private void loadProductInfo(){
		if (checkNetwork()) {
			HealthProductInfoRequest request = new HealthProductInfoRequest(this, Request.Method.POST, "http://api.example/interface/product/info",
					new HealthStoreResponseListener(HealthAppointActivity.this), new HealthAppointToastErrorListener(HealthAppointActivity.this));
			requestQueue.add(request);
		}
	}
	
	 @Event(value = {R.id.rl_order_now})
	    private void orderNowClick(View v) {
		 /**
		  * 点击立即预约
		  */
		 if(store==null){
			 // Ordering is blocked until a store has been delivered.
			 ToastUtils.showToast(this, "未获取到店铺信息");
		 }else{
			 Intent intent = new Intent(this, CreateOrderActivity.class);
			 OrderDetailBean bean = new OrderDetailBean();
			 // For health orders sumTime carries the store phone, which CreateOrderActivity shows
			 // in its relabelled row.
			 bean.setOrderType("healthOrder");
			 bean.setOrderTitle(healthTitleView.getText().toString());
			 bean.setSumTime(store.getStorePhone());
			 bean.setOrderAddress(store.getStoreAddress());
			 // Both price fields are read back from the displayed sum price text, so they hold
			 // whatever showHealthInfo put there.
			 bean.setTotalPrice(sumPriceView.getText().toString());
			 bean.setPayment(sumPriceView.getText().toString());
			 // Defaults to "" when no mobile is saved; CreateOrderActivity masks it only if it has
			 // at least 7 characters.
			 bean.setPhoneNum(PrefsUtils.getString(this, "mobile",""));
			 Bundle bundle = new Bundle();
			 bundle.putSerializable("order", bean);
			 // storeId is fixed at 1 and no lessonId is passed, so CreateOrderActivity reads 0 for
			 // the lesson.
			 bundle.putLong("storeId", 1);
			 intent.putExtras(bundle);
			 startActivity(intent);
		 }
		 
	 }
	
	@Event({R.id.ll_title_left})
	private void goBack(View v){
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
