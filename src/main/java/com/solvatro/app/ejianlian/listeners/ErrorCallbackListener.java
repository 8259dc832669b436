/*
 * Turns any Volley failure into the result string ERROR_RESPONSE on the controller's comment
 * listener.
 */
package com.solvatro.app.ejianlian.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorCallbackListener implements Response.ErrorListener{

	final TopicActionController owner;

	ErrorCallbackListener(TopicActionController owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The comment listener is optional; if none is set, the error is dropped.
		if (owner.commentListener != null) {
			owner.commentListener.onCommentSent("ERROR_RESPONSE");
		}
		
	}
	
}
