// Stand-in for the WeChat SDK's response base class (com.tencent.mm.sdk.modelbase.BaseResp), which
// no registry serves: only the members this project's code reads. WeChat is never there, so no
// response is ever made by the stand-in.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /** 0 done, -1 failed, -2 cancelled by the user. */
    public int errCode;

    /** The kind of request answered, one of ConstantsAPI's COMMAND_ values. */
    public abstract int getType();
}
