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

	PraiseClickListener(TopicActionController paramTopicActionController,
			ImageView paramImageView, TopicBean paramTopicBean,
			TextView paramTextView) {
		this.owner = paramTopicActionController;
		this.praiseButton = paramImageView;
		this.topic = paramTopicBean;
		this.countView = paramTextView;
	}

	@Override
	public void onClick(View paramView) {
		if (UserUtil.isLoggedIn(owner.context, true)) {
			Animation localAnimation = AnimationUtils.loadAnimation(
					owner.context, R.anim.scale_praise);
			this.praiseButton.startAnimation(localAnimation);
			localAnimation.setAnimationListener(new PraiseAnimationListener(
					this, this.topic, this.praiseButton, this.countView));
		}
	}

}
