/*
 * Opens TopicDetailActivity for one topic when its view is tapped, starting it from the
 * controller's context.
 */
package com.solvatro.app.ejianlian.listeners;

import android.content.Intent;
import android.view.View;

import com.solvatro.app.ejianlian.activity.TopicDetailActivity;

class TopicClickListener implements View.OnClickListener{
	
	final TopicActionController owner;
	private final long topicId;

	TopicClickListener(TopicActionController owner,
			long topicId) {
		this.owner = owner;
		this.topicId = topicId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context,TopicDetailActivity.class);
		// Stored as a long, so the detail screen has to read it with getLongExtra.
		intent.putExtra("topicId", this.topicId);
		owner.context.startActivity(intent);
	}

}
