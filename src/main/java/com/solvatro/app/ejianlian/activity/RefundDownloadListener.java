package com.solvatro.app.ejianlian.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class RefundDownloadListener implements DownloadListener {

    final RefundActivity activity;

    RefundDownloadListener(RefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (url != null && url.startsWith("http://")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
