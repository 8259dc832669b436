/*
 * Handles the welcome-screen response. A path parsed from it is shown in welcomeImage through the
 * shared image loader, then WelcomeActivity moves on through enterMain.
 */
package com.solvatro.app.ejianlian.activity;

import com.solvatro.app.ejianlian.ImageConfig;
import com.solvatro.app.ejianlian.util.JsonParser;

class WelcomeAdLoadListener implements com.android.volley.Response.Listener<String> {
    final WelcomeActivity activity;

    WelcomeAdLoadListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        onAdLoaded(response);
    }

    public void onAdLoaded(String response) {
        // A null response skips both the image and enterMain.
        if (response != null) {
            JsonParser parser = JsonParser.getInstance(activity);
            String path = parser.parsePath(response);
            if (path != null)
                ImageConfig.imageLoader.displayImage(path, activity.welcomeImage, ImageConfig.displayOptions);
            // This is called whether or not a path was found.
            activity.enterMain();
        }
    }
}
