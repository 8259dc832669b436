/*
 * Posts a comment on a topic through Volley. The constructor stores the commenter id, topic id and
 * text, and getParams turns them into the form fields uid, tid and content when the request is
 * sent.
 */
package com.solvatro.app.ejianlian.listeners;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CommentRequest extends StringRequest{

	final TopicActionController owner;
	private final long uid;
	private final long topicId;
	private final String content;

	CommentRequest(TopicActionController owner,
			int method, String url, Response.Listener listener,
			Response.ErrorListener errorListener, long uid,
			long topicId, String content) {
		super(method,url,listener,errorListener);
		this.owner = owner;
		this.uid = uid;
		this.topicId = topicId;
		this.content = content;
	}
	
	@Override
	protected Map<String,String> getParams() throws AuthFailureError {
		Map<String,String> params = new HashMap<String,String>();
		// Both ids go out as decimal strings; the content is sent exactly as given.
		params.put("uid", String.valueOf(uid));
		params.put("tid", String.valueOf(topicId));
		params.put("content", content);
		return params;
	}
}
