/*
 * Checks under Robolectric that SyncedPrefs keeps its values in a copy beside the local "prefs"
 * shared preferences. Values that are put and synced read back, a removed key reads as empty, and
 * after the local preferences are cleared a new instance on the same names still returns the
 * synced values.
 */
package com.solbevia.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncedPrefsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Each test starts with external storage reported as mounted, so that SyncedPrefs can
        // reach its external copy.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void valuesSurviveInTheExternalCopy() {
        SyncedPrefs prefs = new SyncedPrefs(context, "cache", "prefs", false, false);
        prefs.putString("uid", "42");
        prefs.putString("name", "li");
        prefs.putString("t", "refused");
        prefs.sync();
        assertEquals("42", prefs.getString("uid"));
        // Although "t" was put as the text "refused", the local preferences hold it as a Long.
        assertTrue(context.getSharedPreferences("prefs", 0).getAll().get("t") instanceof Long);

        prefs.remove("name");
        prefs.sync();
        // A removed key reads as an empty string, not null.
        assertEquals("", prefs.getString("name"));

        // a new SyncedPrefs on the same names copies the newer local values to the store file
        new SyncedPrefs(context, "cache", "prefs", false, false);
        // Only the local preferences are cleared here. The reopened instance must therefore get
        // uid from the external copy, and name stays empty because the removal reached that copy
        // too.
        context.getSharedPreferences("prefs", 0).edit().clear().commit();
        SyncedPrefs reopened = new SyncedPrefs(context, "cache", "prefs", false, false);
        assertEquals("42", reopened.getString("uid"));
        assertEquals("", reopened.getString("name"));
    }
}
