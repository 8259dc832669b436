/*
 * Lets the user pick photos from the device's media store and returns them to the caller.
 * AlbumLoadThread runs on a background thread. The PhotoAdapter reports taps through
 * onItemSelected and onItemDeselected, which keep each bean's selected flag, the selectedPhotos
 * list and the complete indicator in step. The submit button packs selectedPhotos into the result
 * under result code 11 and finishes.
 */
package com.solvatro.app.ejianlian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.adapter.PhotoAdapter;
import com.solvatro.app.ejianlian.bean.PhotoBean;
import com.solvatro.app.ejianlian.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_album)
public class AlbumActivity extends BaseActivity implements PhotoAdapter.PhotoSelectListener{

	@ViewInject(R.id.gv_select_photo) GridView gridView;
	@ViewInject(R.id.tv_right_indic) private TextView titleRightIndicator;
	
	/**
	 * Column projection for an image media query: the file's display name and its path on disk.
	 */
	public String[] projection =  
    {  
        Media.DISPLAY_NAME,  
        Media.DATA  
    }; 
	PhotoAdapter photoAdapter;
	/**
	 * All photos in the grid; the location passed to the selection callbacks is used as an index
	 * into this list.
	 */
	List<PhotoBean> photos = new ArrayList<PhotoBean>();
	/**
	 * Photos chosen so far, in tap order. It holds the same bean references as photos, so remove()
	 * in onItemDeselected finds the exact object that was added.
	 */
	private List<PhotoBean> selectedPhotos = new ArrayList<PhotoBean>();
	private int maxSelect;
	Handler handler = new AlbumHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		loadPhotos();
	}

	private void initViews() {
		// The caller passes how many photos it already holds as photoSize, defaulting to 0, and
		// the total is capped at 9. So photoSize 3 leaves maxSelect at 6. A photoSize of 9 or more
		// gives 0 or less, and every selection attempt then shows the limit toast.
		this.maxSelect = 9 - getIntent().getIntExtra("photoSize", 0);
		this.titleRightIndicator.setText(getResources().getString(R.string.complete));
		// Until something is selected, the complete indicator is not clickable and is shown in the
		// lighter grey.
		this.titleRightIndicator.setClickable(false);
		this.titleRightIndicator.setTextColor(getResources().getColor(
				R.color.member_info_light_gray));
	}

	private void loadPhotos(){
		// The photo loading runs on its own thread rather than in onCreate on the main thread.
		new AlbumLoadThread(this).start();
	}
	
	@Event(value = R.id.btn_submit)
	private void okClick(View view) {
		Bundle bundle = new Bundle();
		// The ArrayList is cast to Serializable so it can travel in the bundle, which needs each
		// PhotoBean to be serializable as well.
		bundle.putSerializable("selectPhoto", (Serializable)selectedPhotos);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		// Finishes with the custom result code 11 rather than RESULT_OK, so the caller has to test
		// for 11.
		setResult(11,intent);
		finish();
	}
	
	@Event(value = R.id.ll_title_back)
	private void backClick(View view) {
		finish();
	}

	@Override
	@SuppressLint("NewApi")
	public void onItemSelected(ImageView icon, View bg, int location) {
		// The cap is checked before adding. With maxSelect 6, the sixth tap succeeds and the
		// seventh shows the limit toast instead.
		if (this.selectedPhotos.size() >= this.maxSelect) {
			ToastUtils.showToast(this,
					"最多可选" + this.maxSelect + "张图片");
		} else {
			// Marks the bean, the cell background and a translucent red tint on the icon, then
			// records the bean and enables the indicator.
			this.photos.get(location).setSelected(true);
			bg.setSelected(true);
			icon.setColorFilter(Color.parseColor("#55FF0000"));
			this.selectedPhotos.add(this.photos.get(location));
			this.titleRightIndicator.setClickable(true);
			this.titleRightIndicator.setTextColor(getResources().getColor(
					R.color.member_info_gray));
			// The indicator shows the complete label followed by (count/max), for example (2/6).
			this.titleRightIndicator.setText(new StringBuilder(String
					.valueOf(getResources().getString(R.string.complete)))
					.append("(").append(this.selectedPhotos.size()).append("/")
					.append(this.maxSelect).append(")").toString());
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onItemDeselected(ImageView icon, View bg, int location) {
		// Undoes each mark set in onItemSelected. The fully transparent filter colour removes the
		// red overlay.
		this.photos.get(location).setSelected(false);
		bg.setSelected(false);
		icon.setColorFilter(Color.parseColor("#00000000"));
		this.selectedPhotos.remove(this.photos.get(location));
		this.titleRightIndicator.setText(new StringBuilder(String
				.valueOf(getResources().getString(R.string.complete)))
				.append("(").append(this.selectedPhotos.size()).append("/")
				.append(this.maxSelect).append(")").toString());
		// When the last photo is dropped, the indicator goes back to the disabled, grey,
		// count-free state that initViews set.
		if (this.selectedPhotos.size() == 0) {
			this.titleRightIndicator.setClickable(false);
			this.titleRightIndicator.setTextColor(getResources().getColor(
					R.color.member_info_light_gray));
			this.titleRightIndicator.setText(getResources().getString(
					R.string.complete));
		}
	}
	
}
