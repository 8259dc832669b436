package com.solvatro.app.ejianlian.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.solvatro.app.ejianlian.AppTestCase;
import com.solvatro.app.ejianlian.R;

import org.robolectric.shadows.ShadowDialog;

/** What the me tab's job tests share: the me tab, texts and dialogs on screen. */
abstract class MeTabTestCase extends AppTestCase {

    /**
     * Idle so the me tab's screen is attached before the caller reads it.
     */
    protected MainActivity meTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_tab_me);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The dialog on screen whose title reads so, or null. */
    protected static Dialog dialog(String title) {
        // Scan all shown dialogs, since several can be open; the title must match exactly.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_dialog_title) != null
                    && title.equals(((android.widget.TextView) dialog.findViewById(R.id.tv_dialog_title)).getText()
                    .toString())) {
                return dialog;
            }
        }
        return null;
    }
}
