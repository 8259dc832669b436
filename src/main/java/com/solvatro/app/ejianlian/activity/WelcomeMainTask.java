/*
 * Opens MainActivity and finishes WelcomeActivity. An exception from either call is printed, and
 * if startActivity throws, the welcome screen is not finished.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Intent;

class WelcomeMainTask implements Runnable {
    final WelcomeActivity activity;

    WelcomeMainTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
