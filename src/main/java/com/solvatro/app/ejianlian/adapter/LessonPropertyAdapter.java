/*
 * Shows a list of lesson properties, each row an icon loaded by the shared image loader plus a
 * text value. The list is handed over once in the constructor and kept by reference; there is no
 * setter.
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
import com.solvatro.app.ejianlian.bean.LessonProperty;

import java.util.List;

public class LessonPropertyAdapter extends BaseAdapter {
	
	private List<LessonProperty> properties;

	private LayoutInflater inflater;
	
	public LessonPropertyAdapter(Context context, List<LessonProperty> properties) {
		this.properties = properties;
        this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Unlike the adapters that guard against null, this one needs the constructor's list to be
		// non-null.
		return properties.size();
	}

	@Override
	public Object getItem(int position) {
		return properties.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Row views are inflated and scaled once, then recycled together with the holder kept in
		// their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lesson_detail_property_item, null);
			holder.icon = convertView.findViewById(R.id.iv_lesson_detail_property);
			holder.value = convertView.findViewById(R.id.tv_lesson_detail_property);
			convertView.setTag(holder);
			AutoUtils.autoSize(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		LessonProperty p = properties.get(position);
		// Null entries are skipped, so nothing is bound for them.
		if (p != null) {
			ImageConfig.imageLoader.displayImage(p.getIcon(), holder.icon, ImageConfig.displayOptions);
			holder.value.setText(p.getValue());
		}
		
		return convertView;
	}
	
	class ViewHolder {
		private ImageView icon;
		private TextView value;
	}
}
