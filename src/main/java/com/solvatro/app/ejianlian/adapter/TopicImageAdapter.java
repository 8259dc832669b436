/*
 * Adapter that shows a list of image URLs as image rows. Each URL is passed through
 * ImageUrlUtils.resizeUrl with 300 by 300 and loaded by ImageConfig.imageLoader into a recycled
 * ImageView.
 */
package com.solvatro.app.ejianlian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ll.autolayout.lib.utils.AutoUtils;
import com.solvatro.app.ejianlian.ImageConfig;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.util.ImageUrlUtils;
import com.solvatro.app.ejianlian.zoomimg.ImageRow;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片区域adapter
 * 
 *
 */
public class TopicImageAdapter extends BaseAdapter {

	private List<ImageRow> images = new ArrayList<ImageRow>();
	private List<String> imageUrls;
	private LayoutInflater inflater;
	private Context context;

	public TopicImageAdapter(Context context, List<String> imageUrls) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.imageUrls = imageUrls;
	}
	
	@Override
	public int getCount() {
		// No null check: imageUrls from the constructor must be non-null.
		return imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return imageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.topic_image_item, null);
			holder = new ViewHolder();
			holder.image = convertView.findViewById(R.id.iv_topic_image);
			convertView.setTag(holder);
			AutoUtils.autoSize(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The resized URL is built on every bind; recycled rows are simply reloaded with the new
		// position's image.
		String url = ImageUrlUtils.resizeUrl(imageUrls.get(position), 300, 300);
		ImageConfig.imageLoader.displayImage(url, holder.image, ImageConfig.displayOptions);
		return convertView;
	}

	class ViewHolder {
		ImageView image;
	}
}
