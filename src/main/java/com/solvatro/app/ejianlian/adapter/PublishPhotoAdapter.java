/*
 * Backs a photo grid for composing a post. The list holds picked photos plus a placeholder entry
 * flagged as the add-image cell, which PhotoDeleteListener keeps at the end. getView shows a
 * delete badge on real photos and an add label on the placeholder. Taps on the placeholder reach
 * the hosting context's showSelectImage through AddPhotoClickListener, while the delete badge goes
 * through PhotoDeleteListener, which edits the package-visible photos list and redraws.
 */
package com.solvatro.app.ejianlian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ll.autolayout.lib.utils.AutoUtils;
import com.solvatro.app.ejianlian.ImageConfig;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.PhotoBean;

import java.util.ArrayList;
import java.util.List;

public class PublishPhotoAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this with the caller's list, kept by reference, so the caller sees
	 * the listeners' edits.
	 */
	List<PhotoBean> photos = new ArrayList<PhotoBean>();
	
	private LayoutInflater inflater;
	
	private Context context;
	
	/**
	 * Called by AddPhotoClickListener when the add cell is tapped.
	 */
	public OnImageSelectListener listener;
	
	public interface OnImageSelectListener {
		public void showSelectImage(View view);
	}
	
	public PublishPhotoAdapter(Context context,List<PhotoBean> photos) {
		this.context = context;
		this.photos = photos;
		// The context must implement OnImageSelectListener, or this cast throws ClassCastException
		// while the adapter is built.
		this.listener = (OnImageSelectListener)context;
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.publish_photo_item, null);
			holder.photoView = convertView.findViewById(R.id.iv_publish_photo_item);
			holder.deleteView = convertView.findViewById(R.id.iv_del);
			holder.addView = convertView.findViewById(R.id.tv_add_photo);
			convertView.setTag(holder);
			AutoUtils.autoSize(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		PhotoBean photo = photos.get(position);
		if (photo.getAddImage()) {
			holder.deleteView.setVisibility(View.GONE);
			holder.addView.setVisibility(View.VISIBLE);
			ImageConfig.imageLoader.displayImage(photo.getPhotoUrl(), holder.photoView, ImageConfig.displayOptions);
		} else {
			holder.deleteView.setVisibility(View.VISIBLE);
			holder.addView.setVisibility(View.GONE);
			ImageConfig.imageLoader.displayImage("file://"+photo.getPhotoUrl(), holder.photoView, ImageConfig.displayOptions);
		}
		
		// Every cell gets this listener, but it acts only for the placeholder.
		convertView.setOnClickListener(new AddPhotoClickListener(this,photo));
		// The delete listener captures this position and removes whatever entry sits at that index
		// when tapped. The redraw after each removal rebinds every row with fresh positions.
		holder.deleteView.setOnClickListener(new PhotoDeleteListener(this,position));
		
		return convertView;
	}
	
	class ViewHolder {
		ImageView photoView;
		ImageView deleteView;
		TextView addView;
	}

}
