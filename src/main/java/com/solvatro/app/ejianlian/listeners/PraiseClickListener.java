/*
 * Handles a tap on a topic's praise button. For a logged-in user it plays the scale_praise
 * animation, and PraiseAnimationListener passes the topic and views on to the controller once the
 * animation ends.
 */
package com.solvatro.app.ejianlian.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.TopicBean;
import com.solvatro.app.ejianlian.util.UserUtil;

class PraiseClickListener implements View.OnClickListener {

	final TopicActionController owner;
	private final ImageView praiseButton;
	private final TopicBean topic;
	private final TextView countView;

	PraiseClickListener(TopicActionController owner,
			ImageView praiseButton, TopicBean topic,
			TextView countView) {
		this.owner = owner;
		this.praiseButton = praiseButton;
		this.topic = topic;
		this.countView = countView;
	}

	@Override
	public void onClick(View v) {
		// When isLoggedIn returns false, nothing is animated or sent from here.
		if (UserUtil.isLoggedIn(owner.context, true)) {
			Animation animation = AnimationUtils.loadAnimation(
					owner.context, R.anim.scale_praise);
			this.praiseButton.startAnimation(animation);
			// The listener is attached just after startAnimation, which only schedules the
			// animation, so the end callback still reaches it.
			animation.setAnimationListener(new PraiseAnimationListener(
					this, this.topic, this.praiseButton, this.countView));
		}
	}

}
