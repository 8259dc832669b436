/*
 * Volley string request that sends the activity's uid and the message id given at construction, as
 * uid and id.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the detail of one message
 */
class MessageDetailRequest extends StringRequest {

    final MessageDetailActivity activity;
    /**
     * Fixed for each request. uid, by contrast, is read from the activity when Volley builds the
     * body.
     */
    private final long messageId;

    MessageDetailRequest(MessageDetailActivity activity, int method, String url, Response.Listener listener,
            Response.ErrorListener errorListener, long messageId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(activity.uid));
        params.put("id", String.valueOf(messageId));
        return params;
    }
}
