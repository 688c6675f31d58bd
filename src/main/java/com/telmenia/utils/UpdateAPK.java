/*
 * Keeps one shared downloader. downloadUpdate sets the url and target file and starts a worker
 * thread. pauseDownload sets a flag that the worker's read loop checks. resumeDownload starts a
 * new worker that asks for the rest of the file, and on completion the APK is installed unless
 * silent download is set. The volatile flags are written by the worker and read from other
 * threads, and Util.initDeviceData must have run, since the file path and the install Intent use
 * its context.
 */
package com.telmenia.utils;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new APK into the app's files directory on a background thread, resumable with an HTTP
 * Range request, and hands it to Android's package installer.
 */
public class UpdateAPK {
    private static final String TAG = "UpdateAPK";
    private static UpdateAPK instance = null;

    private boolean wifiOnly = false;
    private boolean silentDownload = false;
    /**
     * downloading is true from startDownload until the worker ends, whether it succeeded or not;
     * didDownload is true only when the whole file arrived; curProgress is a percentage.
     */
    private volatile boolean downloading = false;
    private volatile boolean didDownload = false;
    private volatile boolean paused = false;
    private volatile int curProgress = 0;
    private String url = null;
    private File file = null;

    public static UpdateAPK getInstance() {
        if (null == instance) {
            instance = new UpdateAPK();
        }
        return instance;
    }

    public boolean isSupportUpdate() {
        return true;
    }

    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    public void setSilentDownload(boolean silentDownload) {
        this.silentDownload = silentDownload;
    }

    public boolean isSilentDownload() {
        return silentDownload;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public boolean isDidDownload() {
        return didDownload;
    }

    public int getCurProgress() {
        return curProgress;
    }

    /**
     * Does not start when wifi-only is set and the active network is not Wi-Fi.
     */
    public void downloadUpdate(String url, String localFileName) {
        // Returns before any state changes, so an earlier download's url, file and progress stay
        // as they were.
        if (wifiOnly && JNI.device_getApnType() != JNI.NETWORK_WIFI) {
            Log.i(TAG, "wifi only, not on Wi-Fi: download not started");
            return;
        }
        this.url = url;
        file = new File(Util.appContext.getFilesDir(), localFileName);
        // Removes any earlier file of that name so the worker starts from byte 0 instead of
        // appending to a stale partial.
        file.delete();
        curProgress = 0;
        startDownload();
    }

    public void pauseDownload() {
        paused = true;
    }

    /**
     * Goes on from the partial file's length; the server may answer with the whole file instead.
     */
    public void resumeDownload() {
        // Ignored before any downloadUpdate, while a worker is running, or once the file is
        // complete, so resuming never starts a second worker beside a running one.
        if (url != null && !downloading && !didDownload) {
            startDownload();
        }
    }

    private void startDownload() {
        // The flags are set before the thread starts, so isDownloading is already true when this
        // returns.
        paused = false;
        didDownload = false;
        downloading = true;
        new Thread(new Runnable() {
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        try {
            long have = file.length();
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // With 1000 bytes on disk the header reads bytes=1000-, which asks for everything
            // after them.
            if (have > 0) {
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int status = conn.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status);
            }
            // Only a 206 reply appends; any other success status means the whole file is coming,
            // so the file is overwritten and counting restarts at 0.
            boolean append = status == HttpURLConnection.HTTP_PARTIAL;
            long done = append ? have : 0;
            // The content length covers this reply only, so the bytes already held are added: 1000
            // kept plus 4000 sent gives a total of 5000.
            long total = done + conn.getContentLengthLong();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int n;
                // The pause flag is checked before each 8 KB read, so a pause stops after the
                // current chunk and keeps the partial file for resumeDownload.
                while (!paused && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Percentage of the total: 2500 of 5000 bytes gives 50.
                    curProgress = total > 0 ? (int) (done * 100 / total) : 0;
                }
            }
            conn.disconnect();
            // Counts as complete only when not paused and every expected byte arrived, which
            // leaves a paused or short transfer open to resumeDownload.
            didDownload = !paused && done >= total;
        } catch (IOException e) {
            // Any failure, including a status of 400 or above, is only logged and leaves
            // didDownload false.
            Log.e(TAG, "download failed: " + e);
        }
        if (didDownload && !silentDownload) {
            installUpdate();
        }
        // Cleared last, after any install, so isDownloading stays true until the worker has fully
        // finished.
        downloading = false;
    }

    /**
     * MyApplication's empty VM policy lets the file Uri through to the installer.
     */
    public void installUpdate() {
        // Does nothing until a complete file exists, so after a silent download the install can be
        // started later by calling this.
        if (!didDownload) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Util.appContext.startActivity(intent);
    }

    public String getDownloadedPath(String version, String url) {
        // Gives the path only for a completed download of the same URL; in every other case the
        // result is an empty string.
        return didDownload && url.equals(this.url) ? file.getAbsolutePath() : "";
    }
}
