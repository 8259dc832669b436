// Stand-in for ShareSDK's entry class (cn.sharesdk.framework.ShareSDK), which no registry serves.
// A sign-in/share service: only the members this project's code calls.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    /** The version of this stand-in, as a plain number. */
    private static final int SDK_VERSION_CODE = 1;

    public static int getSDKVersionCode() {
        // A fixed 1; ShareSDK returns the version code of the SDK in use.
        return SDK_VERSION_CODE;
    }

    /** Stops the SDK for the context: nothing runs in this stand-in, so nothing to stop. */
    public static void stopSDK(Context context) {
    }
}
