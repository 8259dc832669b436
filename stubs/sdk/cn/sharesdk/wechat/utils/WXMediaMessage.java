// Stand-in for ShareSDK's WeChat message (cn.sharesdk.wechat.utils.WXMediaMessage), which no
// registry serves: only the member this project's code reads. WeChat is never there, so none is
// ever made.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    /** What the message carries, e.g. a WXAppExtendObject. */
    public Object mediaObject;
}
