// Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq.QQ), which no registry serves: see
// Platform. QQ sends the user's large avatar along with showUser as "figureurl_qq_2".
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

import java.util.HashMap;

public class QQ extends Platform {

    public QQ(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "QQ";
    }

    @Override
    protected HashMap<String, Object> userInfo(PlatformDb user) {
        HashMap<String, Object> info = super.userInfo(user);
        // The only key here; QQ's real user data holds more fields, such as the nickname.
        info.put("figureurl_qq_2", user.getUserIcon());
        return info;
    }
}
