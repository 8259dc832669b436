package com.solvatro.app.ejianlian.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.solvatro.app.ejianlian.AppTestCase;
import com.solvatro.app.ejianlian.R;

import org.junit.Before;

import java.lang.reflect.Field;

/**
 * The account tests' base. Each test runs as a new app process: the LocalBroadcastManager singleton
 * an earlier test made (holding that test's application) is dropped. Clicks come at a user's pace:
 * xUtils drops an @Event click that follows the one before within 300 ms (a double tap).
 */
abstract class AccountTestCase extends AppTestCase {

    private static long lastClick;

    @Before
    public void newBroadcastManager() throws ReflectiveOperationException {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Override
    protected void click(Activity activity, int id) {
        long wait = lastClick + 310 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        super.click(activity, id);
        lastClick = System.currentTimeMillis();
    }

    /** The main screen on its me tab. */
    protected MainActivity meTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_tab_me);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
