/*
 * Click handler for one topic category: starts TopicActivity from the adapter's context with the
 * category's title as "topicTitle" and its id as "topicCateId".
 */
package com.solvatro.app.ejianlian.adapter;

import android.content.Intent;
import android.view.View;

import com.solvatro.app.ejianlian.activity.TopicActivity;
import com.solvatro.app.ejianlian.bean.TopicCategoryBean;

/**
 * topic点击listener
 * 
 *
 */
class TopicCategoryClickListener implements View.OnClickListener {
	final TopicCategoryAdapter adapter;
	private final TopicCategoryBean bean;
	TopicCategoryClickListener(TopicCategoryAdapter adapter,TopicCategoryBean bean){
		this.adapter = adapter;
		this.bean = bean;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, TopicActivity.class);
		intent.putExtra("topicTitle", bean.getTopicTitle());
		intent.putExtra("topicCateId", bean.getTopicCateId());
		adapter.context.startActivity(intent);
	}
}
