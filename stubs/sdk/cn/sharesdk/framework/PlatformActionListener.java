// Stand-in for ShareSDK's callback interface (cn.sharesdk.framework.PlatformActionListener), which
// no registry serves: the three methods this project's code implements.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> data);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
