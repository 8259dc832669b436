/*
 * Lists time labels held as plain strings. A tapped row's position is reported to the hosting
 * context's OnTimeSelectListener through TimeClickListener. setItems replaces the list and
 * redraws.
 */
package com.solvatro.app.ejianlian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ll.autolayout.lib.utils.AutoUtils;
import com.solvatro.app.ejianlian.R;

import java.util.List;

public class TimeAdapter extends BaseAdapter {
	
	public OnTimeSelectListener listener;
	
	public interface OnTimeSelectListener {
		public void onTimeSelected(int position);
	}

	private List<String> items;

	private LayoutInflater inflater;
	
	private Context context;
	
	public TimeAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		// The context must implement OnTimeSelectListener, or building the adapter throws
		// ClassCastException.
		this.listener = (OnTimeSelectListener)context;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Null until setItems is called, and counted as zero rows until then.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_time_item, null);
			holder = new ViewHolder();
			holder.label = convertView.findViewById(R.id.tv_select_time_item);
			convertView.setTag(holder);
			AutoUtils.autoSize(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.label.setText(items.get(position));
		
		// The listener receives only the index; the label for it is items.get(position).
		convertView.setOnClickListener(new TimeClickListener(this,position));
		
		return convertView;
	}
	
	public void setItems(List<String> data) {
		this.items = data;
		notifyDataSetChanged();
	}
	
	class ViewHolder {
		TextView label;
	}

}
