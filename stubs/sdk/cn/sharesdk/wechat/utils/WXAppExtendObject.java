// Stand-in for ShareSDK's WeChat app message content (cn.sharesdk.wechat.utils.WXAppExtendObject),
// which no registry serves: only the member this project's code reads.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {

    /** The app's own text carried by the message. */
    public String extInfo;
}
