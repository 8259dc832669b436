/*
 * Lists topic categories with a single-choice check mark held in each TopicCategoryBean's select
 * flag. getView draws the mark from that flag and attaches a TopicCategorySelectClickListener.
 * That listener updates the flags in the package-visible topics list, reports to the hosting
 * context through OnTopicSelectListener, and redraws.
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
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.TopicCategoryBean;

import java.util.List;

public class TopicCategorySelectAdapter extends BaseAdapter{
	List<TopicCategoryBean> topics;

	private LayoutInflater inflater;
	
	private Context context;
	
	public OnTopicSelectListener listener;
	
	public TopicCategorySelectAdapter(Context context, List<TopicCategoryBean> topics) {
		this.topics = topics;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// The context must implement OnTopicSelectListener, or the constructor throws
		// ClassCastException.
		this.listener = (OnTopicSelectListener)context;
	}
	
	 public interface OnTopicSelectListener {
		 public void onTopicSelected(String title, long cateId);
	}
	
	@Override
	public int getCount() {
		// Expects the non-null list given to the constructor.
		return topics.size();
	}

	@Override
	public Object getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_topic_type_item, null);
			holder = new ViewHolder();
			holder.checkbox = convertView.findViewById(R.id.iv_topic_type_checkbox);
			holder.name = convertView.findViewById(R.id.tv_topic_type_name);

			convertView.setTag(holder);
			AutoUtils.autoSize(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TopicCategoryBean topic = topics.get(position);

		// The mark is set in both branches because the row may be recycled from a selected
		// category.
		if (topic.isSelect()) {
			holder.checkbox.setSelected(true);
		} else {
			holder.checkbox.setSelected(false);
		}
		holder.name.setText(topic.getTopicTitle());
		// The listener gets this row's holder as well as its bean, so it can change the mark right
		// away, before the redraw.
		convertView.setOnClickListener(new TopicCategorySelectClickListener(this,position,holder,topic));

		return convertView;
	}
	
	class ViewHolder {
		ImageView checkbox;
		TextView name;
	}
}
