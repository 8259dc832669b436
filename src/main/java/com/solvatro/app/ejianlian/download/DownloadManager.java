/*
 * Splits one URL download into byte ranges fetched by parallel DownloadWorker threads writing into
 * one file, and reports state to a Handler. run starts one worker per block, then loops over all
 * workers, summing their byte counts and deciding between progress, completion and failure until
 * one of the last two holds.
 */
package com.solvatro.app.ejianlian.download;

import android.os.Handler;

import java.io.File;

public class DownloadManager extends Thread {
    private File file;
    private String url;
    private int totalSize;
    private int threadCount;
    private int blockSize;
    private Handler handler;

    private DownloadWorker[] workers;
    private int downloaded = 0;

    public DownloadManager(Handler handler, String url, File file, int totalSize, int
            threadCount) {
        this.url = url;
        this.file = file;
        this.totalSize = totalSize;
        this.threadCount = threadCount;

        this.handler = handler;

        // This is ceiling division, so 10 bytes over 3 threads gives blocks of 4. threadCount must
        // be positive, because zero throws ArithmeticException here.
        blockSize = (totalSize % threadCount == 0) ? totalSize / threadCount : (totalSize / threadCount) + 1;
    }

    @Override
    public void run() {
        super.run();

        workers = new DownloadWorker[threadCount];
        for (int i = 0; i < threadCount; i++) {
            int startPos = i * blockSize;
            // The last range ends at totalSize rather than at its block end. For 10 bytes and 3
            // threads the ranges are 0-3, 4-7 and 8-10.
            int endPos = (i + 1 != threadCount) ? ((i + 1) * blockSize - 1) : totalSize;

            workers[i] = new DownloadWorker(this, url, file, startPos, endPos);
            workers[i].start();
        }

        long lastUpdate = System.currentTimeMillis();
        boolean completed = false;
        boolean failed = false;
        while (!completed && !failed) {
            int downloaded = 0;
            completed = true;
            for (int i = 0; i < threadCount; i++) {
                downloaded += workers[i].getDownloaded();

                // read before isFinished: a worker that has ended has set finished if it ever will
                boolean alive = workers[i].isAlive();
                if (!workers[i].isFinished()) {
                    completed = false;
                    failed |= !alive;
                }
            }
            this.downloaded = downloaded;

            long now = System.currentTimeMillis();
            // Progress messages are throttled to one per 200 ms, while completion or failure is
            // sent at once and ends the loop.
            if (now - lastUpdate > 200 || completed || failed) {
                lastUpdate = now;

                // 消息2：下载完成；消息1：下载进度；消息3：下载失败
                if (completed) {
                    handler.obtainMessage(2).sendToTarget();
                } else if (failed) {
                    handler.obtainMessage(3).sendToTarget();
                } else {
                    handler.obtainMessage(1, downloaded).sendToTarget();
                }
            }
        }
    }
}
