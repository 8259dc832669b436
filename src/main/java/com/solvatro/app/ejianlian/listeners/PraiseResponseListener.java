/*
 * Applies the server's reply to a like or unlike. The new count goes to the controller's praise
 * listener and into the count view, and the button icon and the topic's praise flag are flipped.
 */
package com.solvatro.app.ejianlian.listeners;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.TopicBean;
import com.solvatro.app.ejianlian.util.JsonParser;

class PraiseResponseListener implements Response.Listener<String>{
	
	final TopicActionController owner;
	private final TopicBean topic;
	private final ImageView praiseButton;
	private final TextView countView;

	PraiseResponseListener(TopicActionController owner,
			TopicBean topic, ImageView praiseButton,
			TextView countView) {
		this.owner = owner;
		this.topic = topic;
		this.praiseButton = praiseButton;
		this.countView = countView;
	}

	@Override
	public void onResponse(String response) {
		updatePraise(response);
	}
	
	public void updatePraise(String response) {
		// A parsed value of -1 is treated as a failed reply and leaves the button, count view and
		// topic unchanged.
		int praiseNum = JsonParser.getInstance(owner.context).parseLikeNum(response);
		if (praiseNum != -1) {
			if (owner.praiseListener != null) {
				owner.praiseListener.onPraiseChanged(praiseNum,
						this.topic.getTopicId());
			}
			// The icon is chosen from the old flag before it is flipped below: a topic that was
			// praised gets the normal icon, and an unpraised one gets the selected icon.
			if (this.topic.isPraise()) {
				this.praiseButton
						.setImageResource(R.drawable.ic_topic_prise_normal);
			} else {
				this.praiseButton
						.setImageResource(R.drawable.ic_topic_prise_select);
			}
			this.countView.setText(String.valueOf(praiseNum));

			// The flag flips only after a good reply, so after a failure the next PraiseRequest
			// sends the same like or unlike type again.
			this.topic.setPraise(!this.topic.isPraise());
			this.topic.setPraiseNum(praiseNum);
		}
	}
}
