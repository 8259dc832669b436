package com.solvatro.app.ejianlian.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.solvatro.app.ejianlian.bean.AppBean;

/**
 * This app's version and the update check, and whether another app is installed.
 */
public class AppUtils {

    private static final String VERSION_URL = "https://api.example/interface/home/version";

    /**
     * Told about a newer version of the app.
     */
    public interface AppInfoListener {
        void onResult(AppBean appBean);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Asks the server for the latest version; tells the listener only when it is newer than this one.
     */
    public static void checkUpdate(RequestQueue requestQueue, Context context, AppInfoListener listener) {
        requestQueue.add(new StringRequest(Request.Method.POST, VERSION_URL,
                new VersionListener(context, listener), null));
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static class VersionListener implements Response.Listener<String> {

        private final Context context;
        private final AppInfoListener listener;

        VersionListener(Context context, AppInfoListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onResponse(String response) {
            AppBean appBean = JsonParser.getInstance(context).parseAppBean(response);
            PackageInfo info = getPackageInfo(context);
            if (appBean != null && info != null && appBean.getVersionCode() > info.versionCode) {
                listener.onResult(appBean);
            }
        }
    }
}
