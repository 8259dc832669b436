// Stand-in for the WeChat SDK's request base class (com.tencent.mm.sdk.modelbase.BaseReq), which no
// registry serves: only the member this project's code calls.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** The kind of request, one of ConstantsAPI's COMMAND_ values. */
    public abstract int getType();
}
