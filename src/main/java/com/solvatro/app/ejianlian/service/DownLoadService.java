package com.solvatro.app.ejianlian.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.solvatro.app.ejianlian.bean.AppBean;
import com.solvatro.app.ejianlian.download.DownloadManager;
import com.solvatro.app.ejianlian.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version's APK (extra "appbean") with the download package into the app's
 * storage, then opens the installer on it and stops.
 */
public class DownLoadService extends Service {

    private static final int THREAD_COUNT = 3;

    private File apkFile;

    private int startId;

    private boolean downloading;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.startId = startId;
        AppBean appBean = intent == null ? null : (AppBean) intent.getSerializableExtra("appbean");
        if (downloading) {
            return START_NOT_STICKY;
        }
        if (appBean == null || appBean.getDownloadUrl() == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        downloading = true;
        apkFile = new File(FileUtils.createDir(FileUtils.getAppDir(this), "download"), "update.apk");
        new SizeThread(this, appBean.getDownloadUrl()).start();
        return START_NOT_STICKY;
    }

    // On the worker thread: the size is known (-1: the download cannot start)
    final void startDownload(String url, int totalSize) {
        if (totalSize <= 0) {
            handler.obtainMessage(3).sendToTarget();
            return;
        }
        apkFile.delete();
        new DownloadManager(handler, url, apkFile, totalSize, THREAD_COUNT).start();
    }

    // DownloadManager: 1 progress (obj bytes so far), 2 finished, 3 failed; 3 here too: no download
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(install);
                finish();
            } else if (msg.what == 3) {
                finish();
            }
        }
    };

    private void finish() {
        downloading = false;
        stopSelf(startId);
    }

    // Asks the server for the file's length, which the download needs to split it up
    private static class SizeThread extends Thread {

        private final DownLoadService service;
        private final String url;

        SizeThread(DownLoadService service, String url) {
            this.service = service;
            this.url = url;
        }

        @Override
        public void run() {
            int totalSize = -1;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setRequestMethod("GET");
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    totalSize = connection.getContentLength();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            service.startDownload(url, totalSize);
        }
    }
}
