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

	CommentRequest(TopicActionController paramTopicActionController,
			int paramInt, String paramString, Response.Listener paramListener,
			Response.ErrorListener paramErrorListener, long paramLong1,
			long paramLong2, String paramString1) {
		super(paramInt,paramString,paramListener,paramErrorListener);
		owner = paramTopicActionController;
		uid = paramLong1;
		topicId = paramLong2;
		content = paramString1;
	}
	
	@Override
	protected Map<String,String> getParams() throws AuthFailureError {
		Map<String,String> params = new HashMap<String,String>();
		params.put("uid", String.valueOf(uid));
		params.put("tid", String.valueOf(topicId));
		params.put("content", content);
		return params;
	}
}
