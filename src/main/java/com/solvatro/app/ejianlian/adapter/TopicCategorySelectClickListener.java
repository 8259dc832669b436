/*
 * Toggles one topic category in a single-choice list. The tapped category flips its select flag
 * and every other category is cleared, so at most one stays selected. Then the tapped category's
 * title and id are sent to the adapter's listener, and the adapter redraws so every row reflects
 * the new flags.
 */
package com.solvatro.app.ejianlian.adapter;

import android.view.View;

import com.solvatro.app.ejianlian.bean.TopicCategoryBean;

class TopicCategorySelectClickListener implements View.OnClickListener {

	private final int position;
	private final TopicCategorySelectAdapter.ViewHolder holder;
	private final TopicCategoryBean topic;

	final TopicCategorySelectAdapter adapter;

	TopicCategorySelectClickListener(TopicCategorySelectAdapter adapter,int position,TopicCategorySelectAdapter.ViewHolder holder,TopicCategoryBean topic) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		this.topic = topic;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		
		// For example, tapping row 2 while row 0 is selected clears row 0 and selects row 2.
		// Tapping row 2 again deselects it and leaves nothing selected.
		for (int i = 0; i < adapter.topics.size(); i++) {
			if (i != position) {
				adapter.topics.get(i).setSelect(false);
				holder.checkbox.setSelected(false);
			} else {
				if (topic.isSelect()) {
					topic.setSelect(false);
					holder.checkbox.setSelected(false);
				} else {
					topic.setSelect(true);
					holder.checkbox.setSelected(true);
				}
			}
		}
		// This fires on deselection too; the listener can tell the two cases apart by reading
		// isSelect on the tapped bean.
		adapter.listener.onTopicSelected(adapter.topics.get(position).getTopicTitle(),adapter.topics.get(position).getTopicCateId());
		adapter.notifyDataSetChanged();

	}

}
