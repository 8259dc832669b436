// Stand-in for the support library's ActivityCompat (android.support.v4.app.ActivityCompat). The
// served support-v4 r7 has this class without checkSelfPermission/requestPermissions (they came
// with 23.x, which no registry serves), so this class takes its place: r7's two members (r7's
// TaskStackBuilder calls startActivities) and the two the app calls, each handing on to the
// platform's own method.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ActivityCompat {

    public static boolean invalidateOptionsMenu(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            activity.invalidateOptionsMenu();
            return true;
        }
        return false;
    }

    public static boolean startActivities(Activity activity, Intent[] intents) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            activity.startActivities(intents);
            return true;
        }
        return false;
    }

    /**
     * Calls the API 23 method directly; the library's version also works below API 23.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions,
                                          int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
