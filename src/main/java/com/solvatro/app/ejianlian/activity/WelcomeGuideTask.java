/*
 * Leaves the welcome screen for GuideActivity and records isGuide as true in preferences before
 * finishing.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Intent;

import com.solvatro.app.ejianlian.util.PrefsUtils;

class WelcomeGuideTask implements Runnable {
    final WelcomeActivity activity;

    WelcomeGuideTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any exception is printed. If startActivity throws, the flag is not written and the
        // activity stays open.
        try {
            Intent intent = new Intent(activity, GuideActivity.class);
            activity.startActivity(intent);
            PrefsUtils.putBoolean(activity, "isGuide", true);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
