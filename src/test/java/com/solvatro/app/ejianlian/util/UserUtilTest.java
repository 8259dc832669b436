/*
 * Checks UserUtil's two checks on the stored user, each taking a flag that says whether to open a
 * screen when the check fails: isLoggedIn reads the stored "uid" and opens LoginActivity, while
 * isMobileBound reads "mobile" and opens BindActivity. Robolectric gives each test a fresh
 * application, so the preferences start empty and both checks fail until a value is stored.
 */
package com.solvatro.app.ejianlian.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.solvatro.app.ejianlian.activity.BindActivity;
import com.solvatro.app.ejianlian.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * UserUtil's checks on the stored user: the redirect to login or binding when asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class UserUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loggedOutOpensLogin() {
        assertFalse(UserUtil.isLoggedIn(app, true));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInOrSilentOpensNothing() {
        // With the flag false, a failed check starts no screen.
        assertFalse(UserUtil.isLoggedIn(app, false));
        // A stored uid of 7 counts as logged in.
        PrefsUtils.putLong(app, "uid", 7L);
        assertTrue(UserUtil.isLoggedIn(app, true));
        // Null here means neither call started a screen: the first was silent and the second
        // passed.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void noMobileOpensBinding() {
        assertFalse(UserUtil.isMobileBound(app, true));
        assertEquals(BindActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Once a mobile number is stored, the check passes and starts nothing.
        PrefsUtils.putString(app, "mobile", "13800000000");
        assertTrue(UserUtil.isMobileBound(app, true));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
