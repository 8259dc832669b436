/*
 * Waits for the praise button's scale animation to end, then asks the controller, reached through
 * the click listener, to send the praise for the stored topic, button and count view.
 */
package com.solvatro.app.ejianlian.listeners;

import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvatro.app.ejianlian.bean.TopicBean;

class PraiseAnimationListener implements Animation.AnimationListener{

	final PraiseClickListener owner;
	private final TopicBean topic;
	private final ImageView praiseButton;
	private final TextView countView;

	PraiseAnimationListener(PraiseClickListener owner,
			TopicBean topic, ImageView praiseButton, TextView countView) {
		this.owner = owner;
		this.topic = topic;
		this.praiseButton = praiseButton;
		this.countView = countView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Because the call is made only when the animation ends, the praise request starts after
		// the visual feedback rather than at the moment of the tap.
		owner.owner.onPraise(this.topic, this.praiseButton, this.countView);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	
}
