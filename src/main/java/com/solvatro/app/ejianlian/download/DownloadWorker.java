/*
 * Fetches one byte range of a URL with an HTTP Range request and writes it at the same offset of a
 * file shared with other workers. The byte count and finished flag are volatile because the
 * manager thread polls them while this thread updates them.
 */
package com.solvatro.app.ejianlian.download;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadWorker extends Thread {
    private File file;
    private int startPos;
    private int endPos;
    private String url;

    private volatile int downloaded = 0;
    private volatile boolean finished = false;
    private DownloadManager manager;

    public DownloadWorker(DownloadManager manager, String url, File file, int start, int end) {
        this.url = url;
        this.file = file;
        this.startPos = start;
        this.endPos = end;
        this.manager = manager;
    }

    @Override
    public void run() {
        super.run();

        RandomAccessFile raf = null;
        BufferedInputStream bis = null;

        int length = 1024;
        byte[] buff = new byte[4096];
        HttpURLConnection connection = null;
        try {
            URL httpUrl = new URL(url);
            connection = (HttpURLConnection) httpUrl.openConnection();
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Range", "bytes=" + startPos + "-" + endPos);
            connection.setAllowUserInteraction(true);

            raf = new RandomAccessFile(file, "rwd");
            // Seeking to startPos keeps this worker inside its own region of the shared file.
            raf.seek(startPos);

            // 判断是否请求成功
            if (connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                bis = new BufferedInputStream(connection.getInputStream(), 1024);
                int read = 0;
                // Reads at most length (1024) bytes per pass, and startPos doubles as the write
                // cursor.
                while (startPos < endPos && (read = bis.read(buff, 0, length)) != -1) {
                    raf.write(buff, 0, read);
                    startPos += read;

                    if (startPos > endPos) {
                        // Trims the count when a read passes endPos. With endPos 99 and a start of
                        // 0, a read of 100 moves startPos to 100 and adds 100 - 1 + 1 = 100.
                        addDownloaded(read - (startPos - endPos) + 1);
                    } else {
                        addDownloaded(read);
                    }
                }

                // The flag is set only after a 206 response is read to the end. Any other status
                // or an exception leaves it false, which the manager treats as failure once this
                // thread has ended.
                finished = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (connection != null) connection.disconnect();
                if (raf != null) raf.close();
                if (bis != null) bis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isFinished() {
        return finished;
    }

    public int getDownloaded() {
        return downloaded;
    }

    public void addDownloaded(int length) {
        this.downloaded += length;
    }
}
