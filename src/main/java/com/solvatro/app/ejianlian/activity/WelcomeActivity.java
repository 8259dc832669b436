/*
 * Splash screen shown full screen without a title bar. It asks the server for a welcome image with
 * a POST whose reply goes to WelcomeAdLoadListener or WelcomeErrorListener. Without a network it
 * goes straight to enterMain. enterMain waits 3 seconds and then runs the guide task or the main
 * task, depending on the saved "isGuide" flag. Pending delayed tasks are removed in onDestroy so
 * neither runs after the screen is gone.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.util.PrefsUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 *    Welcome screen that loads the welcome image.
 */
@ContentView(R.layout.activity_welcome)
public class WelcomeActivity extends BaseActivity {
    
    // VIEWS
    @ViewInject(R.id.iv_welcome_view)
    ImageView welcomeImage;
    
    // DATA
    private Handler handler = new Handler(); // posts the delayed screen change

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window calls come before super.onCreate, because requestWindowFeature fails once
        // content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        loadWelcomeImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, including the delayed guide or
        // main task.
        handler.removeCallbacksAndMessages(null);
    }

    // after a delay, open the guide or the next screen depending on the saved flag
    final void enterMain() {
        // When "isGuide" is not true, the guide is shown; otherwise the main screen follows. Both
        // wait 3,000 ms.
        if (!PrefsUtils.getBoolean(this, "isGuide")) {
            handler.postDelayed(new WelcomeGuideTask(this), 3000); 
        } else {
            handler.postDelayed(new WelcomeMainTask(this), 3000);
        }
    }
    
    // load the welcome image from the server
    private void loadWelcomeImage() {
        // Without a network no image is requested, and the delayed switch is scheduled at once.
        if (checkNetwork()) {
            String url = "http://api.example/interface/home/appImage";
            StringRequest request = new StringRequest(Request.Method.POST, url, 
                    new WelcomeAdLoadListener(this), new WelcomeErrorListener(this));
            requestQueue.add(request);
        } else {
            enterMain();
        }
    }
    
}
