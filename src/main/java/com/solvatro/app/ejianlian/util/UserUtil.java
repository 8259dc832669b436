package com.solvatro.app.ejianlian.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solvatro.app.ejianlian.activity.BindActivity;
import com.solvatro.app.ejianlian.activity.LoginActivity;

/**
 * The signed-in user's state.
 */
public class UserUtil {

    /**
     * Whether a user is signed in (pref "uid" is set); if not and showLogin, opens the login screen.
     */
    public static boolean isLoggedIn(Context context, boolean showLogin) {
        // A missing "uid" reads as 0, so an absent pref and a stored 0 both count as signed out.
        if (PrefsUtils.getLong(context, "uid", 0L) != 0L) {
            return true;
        }
        if (showLogin) {
            open(context, LoginActivity.class);
        }
        return false;
    }

    /**
     * Whether the user has bound a mobile number (pref "mobile"); if not and showBind, opens the
     * binding screen.
     */
    public static boolean isMobileBound(Context context, boolean showBind) {
        // TextUtils.isEmpty treats null and "" alike, so either one counts as no bound mobile.
        if (!TextUtils.isEmpty(PrefsUtils.getString(context, "mobile"))) {
            return true;
        }
        if (showBind) {
            open(context, BindActivity.class);
        }
        return false;
    }

    private static void open(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        // Starting an activity from a non-Activity context (such as the application) needs
        // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
