/*
 * Opens the detail screen of the tapped message, with its id as the "messageId" extra. It then
 * marks the message read in memory and asks the adapter to redraw so the row's unread marker
 * clears.
 */
package com.solvatro.app.ejianlian.adapter;

import android.content.Intent;
import android.view.View;

import com.solvatro.app.ejianlian.activity.MessageDetailActivity;
import com.solvatro.app.ejianlian.bean.MessageBean;

class MessageClickListener implements View.OnClickListener {

    private final MessageBean message;

	final MessageAdapter adapter;

    MessageClickListener(MessageAdapter adapter,MessageBean msg) {
    	this.adapter = adapter;
        this.message = msg;
    }

    @Override
    public void onClick(View v) {
    	Intent mIntent = new Intent(adapter.context,MessageDetailActivity.class);
		mIntent.putExtra("messageId", message.getId());
		adapter.context.startActivity(mIntent);
		// Only the in-memory bean changes here, from 0 to 1.
		if (message.getIsRead() == 0) {
			message.setIsRead(1);
		}
		adapter.notifyDataSetChanged();
    }
}
