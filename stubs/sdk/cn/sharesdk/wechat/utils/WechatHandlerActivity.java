// Stand-in for ShareSDK's WeChat callback activity
// (cn.sharesdk.wechat.utils.WechatHandlerActivity), which no registry serves: only the members this
// project's code overrides. WeChat is never there, so no intent carries a message from it: the
// activity hands nothing on and closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** WeChat asks the app for a message: never here. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat shows a message from the app: never here. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
