// Stand-in for the WeChat SDK's constants (com.tencent.mm.sdk.constants.ConstantsAPI), which no
// registry serves: only the constant this project's code reads.
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {

    /** The type of a payment request and its response. */
    int COMMAND_PAY_BY_WX = 5;
}
