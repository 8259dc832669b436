// Stand-in for the WeChat SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory), which no
// registry serves: only the members this project's code calls. A payment and sign-in service, so a
// plain stand-in: WeChat is never there. Registering fails, no request is sent (sendReq answers
// false), no intent carries anything from WeChat, so no payment ever succeeds through it.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // appId and checkSignature are ignored; WeChat's factory uses them to register the app and
        // to check WeChat's signature.
        return new AbsentWXAPI();
    }

    /** The API of a device without WeChat. */
    private static class AbsentWXAPI implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }
    }
}
