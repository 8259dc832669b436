/*
 * Sends a like or unlike for one topic through Volley. The form fields are built at send time from
 * the stored user id, the topic id and the topic's current praise flag.
 */
package com.solvatro.app.ejianlian.listeners;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solvatro.app.ejianlian.bean.TopicBean;
import com.solvatro.app.ejianlian.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

class PraiseRequest extends StringRequest{

	final TopicActionController owner;
	private final TopicBean topic;

	PraiseRequest(TopicActionController owner,
			int method, String url, Response.Listener listener,
			Response.ErrorListener errorListener, TopicBean topic) {
		super(method,url,listener,errorListener);
		this.owner = owner;
		this.topic = topic;
	}

	@Override
	protected Map<String,String> getParams() throws AuthFailureError {
		HashMap<String,String> params = new HashMap<String,String>();
		// The user id is read from preferences each time the params are built, and is 0 when none
		// is stored.
		params.put("uid", String.valueOf(PrefsUtils.getLong(owner.context,
				"uid", 0L)));
		params.put("tid", String.valueOf(this.topic.getTopicId()));
		// the request toggles the current praise state
		if (this.topic.isPraise()) {
			params.put("type", "unlike");
		} else {
			params.put("type", "like");
		}
		return params;
	}
}
