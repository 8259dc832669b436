// Stand-in for ShareSDK's WeChat Moments platform (cn.sharesdk.wechat.moments.WechatMoments),
// which no registry serves: see Platform.
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

    public WechatMoments(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "WechatMoments";
    }
}
