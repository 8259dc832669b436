// Stand-in for ShareSDK's WeChat friends platform (cn.sharesdk.wechat.friends.Wechat),
// which no registry serves: see Platform.
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public Wechat(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "Wechat";
    }
}
