package com.solvatro.app.ejianlian;

/**
 * The app's ids and keys for outside services, and what it shares about itself.
 */
public final class AppConfig {

    /** The app id registered with WeChat (login, pay). */
    public static final String wxAppId = "wx0000000000000000";

    /** The app key sent when asking the file server for an upload access token. */
    public static final String appKey = "ejianlian";

    /**
     * What the app shares about itself: title, text, image and page link.
     */
    public static final String shareTitle = "e健练";

    public static final String shareText = "e健练：约课程、做体测、逛健身圈，一起来练吧！";

    public static final String shareImageUrl = "http://shop.example/share/logo.png";

    public static final String shareTitleUrl = "http://shop.example/share/app.html";

    /**
     * Holds constants only and is never instantiated.
     */
    private AppConfig() {
    }
}
