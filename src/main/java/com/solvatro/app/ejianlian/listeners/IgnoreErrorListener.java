/*
 * A Volley error listener that discards every failure, for requests whose errors need no response
 * on screen.
 */
package com.solvatro.app.ejianlian.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class IgnoreErrorListener implements Response.ErrorListener {

	final TopicActionController owner;

	IgnoreErrorListener(TopicActionController owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
