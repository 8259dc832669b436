package com.solvatro.app.ejianlian.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.solvatro.app.ejianlian.activity.BaseActivity;
import com.solvatro.app.ejianlian.adapter.ShareAdapter;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * The share popup: a grid of WeChat friends, Moments, Weibo and QQ; a pick shares the
 * params there and a toast tells how it went.
 */
public class ShareHelper {

    public static void show(BaseActivity activity, Platform.ShareParams params, View anchor) {
        GridView grid = new GridView(activity);
        grid.setNumColumns(4);
        grid.setBackgroundColor(Color.WHITE);
        grid.setAdapter(new ShareAdapter(activity));
        grid.setOnItemClickListener(new PlatformClickListener(activity, params));
        activity.showPopup(grid, anchor, true, Gravity.BOTTOM);
    }

    // The platform of a grid position, in ShareAdapter's order
    private static Platform platformAt(Context context, int position) {
        switch (position) {
            case 0:
                return new Wechat(context);
            case 1:
                return new WechatMoments(context);
            case 2:
                return new SinaWeibo(context);
            default:
                return new QQ(context);
        }
    }

    private static class PlatformClickListener implements AdapterView.OnItemClickListener {

        private final BaseActivity activity;
        private final Platform.ShareParams params;

        PlatformClickListener(BaseActivity activity, Platform.ShareParams params) {
            this.activity = activity;
            this.params = params;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Platform platform = platformAt(activity, position);
            platform.setPlatformActionListener(new ShareResultListener(activity.getApplicationContext()));
            platform.share(params);
        }
    }

    // Platforms may answer on their own threads: the toast is shown on the main thread
    private static class ShareResultListener implements PlatformActionListener {

        private final Context context;
        private final Handler handler = new Handler(Looper.getMainLooper());

        ShareResultListener(Context context) {
            this.context = context;
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            toast("分享成功");
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            toast("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            toast("分享已取消");
        }

        private void toast(final String message) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(context, message);
                }
            });
        }
    }
}
