// Stand-in for ShareSDK's platform base class (cn.sharesdk.framework.Platform), which no registry
// serves: only the members this project's code calls. A sign-in/share service, so a plain stand-in:
// no platform holds an authorization (isValid is false), and showUser and share report to the
// listener, at once on the calling thread, as a user who cancelled. Only a test's own call to
// signInForTest gives a platform a signed-in user, which showUser then reports through onComplete
// with the PlatformDb filled.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Platform {

    /** The action of showUser, as reported to the listener. */
    public static final int ACTION_USER_INFOR = 8;

    /** The action of share, as reported to the listener. */
    public static final int ACTION_SHARE = 9;

    /** Users that tests signed in, by platform name: id, name, icon, gender. */
    private static final Map<String, String[]> signedInUsers = new ConcurrentHashMap<>();

    private final PlatformDb db = new PlatformDb();

    private PlatformActionListener listener;

    protected Platform(Context context) {
    }

    /** The platform's name: "Wechat", "WechatMoments", "QQ" or "SinaWeibo". */
    public abstract String getName();

    /** Whether the platform holds an authorization from an earlier sign-in: never here. */
    public boolean isValid() {
        return false;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether to sign in on a web page instead of the platform's app: no difference here. */
    public void SSOSetting(boolean disabled) {
    }

    /** Asks for the user (account null: the one signed in) and reports to the listener. */
    public void showUser(String account) {
        // Without a listener this stub does nothing, not even fill the db; ShareSDK still fetches
        // the user and stores it in the PlatformDb.
        if (listener == null) {
            return;
        }
        String[] user = signedInUsers.get(getName());
        if (user == null) {
            listener.onCancel(this, ACTION_USER_INFOR);
            return;
        }
        db.setUser(user[0], user[1], user[2], user[3]);
        listener.onComplete(this, ACTION_USER_INFOR, userInfo(db));
    }

    /** The user's details as the platform sends them along with showUser. */
    protected HashMap<String, Object> userInfo(PlatformDb user) {
        // Empty for every platform here except QQ; ShareSDK hands over the user data the platform
        // sends.
        return new HashMap<>();
    }

    /** Shares on the platform and reports to the listener. */
    public void share(ShareParams params) {
        if (listener != null) {
            listener.onCancel(this, ACTION_SHARE);
        }
    }

    /** For tests only: the platform of this name has a signed-in user (gender "m" or "f"). */
    public static void signInForTest(String platformName, String userId, String userName,
                                     String userIcon, String userGender) {
        signedInUsers.put(platformName, new String[] { userId, userName, userIcon, userGender });
    }

    /** For tests only: the platform of this name has no signed-in user again. */
    public static void signOutForTest(String platformName) {
        signedInUsers.remove(platformName);
    }

    /** What to share. */
    public static class ShareParams {

        private String text;

        private String imageUrl;

        private String title;

        private String titleUrl;

        private String url;

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
