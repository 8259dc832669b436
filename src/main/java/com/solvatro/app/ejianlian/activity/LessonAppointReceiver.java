/*
 * Receiver that runs the base UpdateReceiver handling for each broadcast and then finishes
 * LessonAppointActivity.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Context;
import android.content.Intent;

import com.solvatro.app.ejianlian.receiver.UpdateReceiver;

class LessonAppointReceiver extends UpdateReceiver {

    final LessonAppointActivity activity;

    LessonAppointReceiver(LessonAppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Called after super.onReceive, so the activity closes only once the base handling
        // returns.
        activity.finish();
    }
}
