/*
 * Broadcast receiver tied to one AppointActivity: on each broadcast it runs the parent
 * UpdateReceiver handling, then closes that activity.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Context;
import android.content.Intent;

import com.solvatro.app.ejianlian.receiver.UpdateReceiver;

/**
 * 更新ui广播，关闭activity
 * 
 *
 */
class AppointFinishReceiver extends UpdateReceiver {
	final AppointActivity activity;
	AppointFinishReceiver(AppointActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		// Called after super.onReceive, so the parent's handling runs before the activity
		// finishes.
		activity.finish();
	}
}
