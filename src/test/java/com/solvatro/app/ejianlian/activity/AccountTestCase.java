package com.solvatro.app.ejianlian.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solvatro.app.ejianlian.AppTestCase;
import com.solvatro.app.ejianlian.R;

/**
 * The account tests' base: the main screen on its me tab.
 */
abstract class AccountTestCase extends AppTestCase {

    /** The main screen on its me tab. */
    protected MainActivity meTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_tab_me);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
