// Stand-in for ShareSDK's per-platform user record (cn.sharesdk.framework.PlatformDb), which no
// registry serves: only the members this project's code reads. Empty until Platform.showUser has
// reported a signed-in user.
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;

    private String userName;

    private String userIcon;

    private String userGender;

    PlatformDb() {
    }

    void setUser(String userId, String userName, String userIcon, String userGender) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
        this.userGender = userGender;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    /** "m" or "f". */
    public String getUserGender() {
        return userGender;
    }
}
