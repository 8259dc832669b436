/*
 * Adapter for choosing local photos. Each row loads the photo's file path through
 * ImageConfig.imageLoader and draws the selected state with the checkbox and a color filter. Taps
 * on the checkbox container go through PhotoClickListener to the hosting context, cast to
 * PhotoSelectListener. Selection changes are left to those callbacks.
 */
package com.solvatro.app.ejianlian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ll.autolayout.lib.utils.AutoUtils;
import com.solvatro.app.ejianlian.ImageConfig;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.PhotoBean;

import java.util.List;

/**
 * 选择照片adapter
 * 
 *
 */
public class PhotoAdapter extends BaseAdapter {
	class PhotoViewHolder {
		ImageView image;
		ImageView checkBox;
		LinearLayout container;
	} 
	
	private List<PhotoBean> photos;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Public so PhotoClickListener can call it.
	 */
	public PhotoSelectListener listener;
	
	public PhotoAdapter(Context context, List<PhotoBean> photos) {
		this.photos = photos;
		inflater = LayoutInflater.from(context);
		this.context = context;
		// The context must implement PhotoSelectListener, or this cast throws ClassCastException.
		listener = (PhotoSelectListener) this.context;
	}
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PhotoViewHolder holder;
		if (convertView == null) {
			holder = new PhotoViewHolder();
			convertView = inflater.inflate(R.layout.select_photo_item, null);
			holder.image = convertView.findViewById(R.id.iv_photo);
			holder.checkBox = convertView.findViewById(R.id.iv_photo_checkbox);
			holder.container = convertView.findViewById(R.id.ll_checkbox_container);
			convertView.setTag(holder);
			AutoUtils.autoSize(convertView);
		} else {
			holder = (PhotoViewHolder) convertView.getTag();
		}
		
		final PhotoBean photo = photos.get(position);
		if (photo != null) {
			ImageConfig.imageLoader.displayImage("file://" + photo.getPhotoUrl(), holder.image, ImageConfig.displayOptions);
			holder.checkBox.setSelected(photo.getSelected());
			// Both branches set the checkbox and a filter, so a recycled row never keeps the
			// previous photo's tint.
			if (photo.getSelected()) {
				holder.checkBox.setSelected(true);
				holder.image.setColorFilter(Color.parseColor("#55FF0000"));
			} else {
				holder.checkBox.setSelected(false);
				holder.image.setColorFilter(Color.parseColor("#00000000"));
			}
			/**
			 * 选择或取消选择某张照片
			 */
			holder.container.setOnClickListener(new PhotoClickListener(this, holder, position));
		}
		return convertView;
	}
	
	/**
	 * Implemented by the hosting context; each call gets the tapped row's image and checkbox views
	 * and its position.
	 */
	public interface  PhotoSelectListener {
		/**
		 * 选择了某一项
		 */
		void onItemSelected(ImageView photo, View checkbox, int position);
		
		/**
		 * 取消了选择某一项
		 */
		void onItemDeselected(ImageView photo, View checkbox, int position);
	}

	@Override
	public int getCount() {
		// No null check: the photo list passed to the constructor must be non-null.
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
