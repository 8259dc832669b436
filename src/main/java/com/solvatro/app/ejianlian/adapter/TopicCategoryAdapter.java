/*
 * List adapter for topic categories: each row shows the category icon, loaded with display
 * options, and its title, and gets a TopicCategoryClickListener that opens the topic screen.
 * setTopics replaces the list and refreshes; rows are reused through a ViewHolder in the tag.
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
import com.solvatro.app.ejianlian.bean.TopicCategoryBean;

import java.util.List;

/**
 * 话题分类列表adapter
 * 
 *
 */
public class TopicCategoryAdapter extends BaseAdapter {
	private List<TopicCategoryBean> topicList;
	private LayoutInflater inflater;
	/**
	 * Package-visible so TopicCategoryClickListener can start activities from it.
	 */
	Context context;
	
	public TopicCategoryAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * 设置topic list
	 * @param topics
	 */
	public void setTopics(List<TopicCategoryBean> topics) {
		this.topicList = topics;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows until setTopics runs.
		return topicList == null ? 0 : topicList.size();
	}

	@Override
	public Object getItem(int position) {
		return topicList.get(position);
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
			// Inflated without a parent; autoSize runs only on new rows.
			convertView = inflater.inflate(R.layout.circle_topic_cate_item, null);
			holder.icon = convertView.findViewById(R.id.iv_topic_cate_item);
			holder.title = convertView.findViewById(R.id.tv_topic_cate_item);
			convertView.setTag(holder);
			AutoUtils.autoSize(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final TopicCategoryBean topic = topicList.get(position);
		// A null topic keeps the recycled row's earlier icon, text and listener.
		if (topic != null) {
			ImageConfig.imageLoader.displayImage(topic.getTopicCateICon(), holder.icon, ImageConfig.displayOptions);
			holder.title.setText(topic.getTopicTitle());
			convertView.setOnClickListener(new TopicCategoryClickListener(this, topic));
		}
		
		return convertView;
	}
	
	class ViewHolder {
		ImageView icon;
		TextView title;
	}
}
