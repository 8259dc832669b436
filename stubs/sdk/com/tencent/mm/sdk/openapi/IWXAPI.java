// Stand-in for the WeChat SDK's API interface (com.tencent.mm.sdk.openapi.IWXAPI), which no
// registry serves: only the members this project's code calls. WXAPIFactory hands out the one
// implementation.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    /** Registers the app with WeChat; false when WeChat is not there. */
    boolean registerApp(String appId);

    /** Hands the request to WeChat; false when it was not handed on. */
    boolean sendReq(BaseReq req);

    /** Hands a request or response WeChat sent in the intent to the handler; false if none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
