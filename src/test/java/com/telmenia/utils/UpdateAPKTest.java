/*
 * Runs JNI's update download against a local HTTP server that streams a fixed 200,000-byte file in
 * timed chunks. It checks progress, pausing and resuming with a Range request, the Wi-Fi-only
 * rule, a failed request and the install intent. Each test starts its own server on a free port,
 * and url points at it. Downloads run while the test goes on, so the tests poll
 * update_isDownloading through waitForDownload before reading the file in the files dir.
 */
package com.telmenia.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;
import com.telmenia.app.StartedApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class UpdateAPKTest extends StartedApp {
    /**
     * The array is filled from a Random seeded with 7, so every run serves the same bytes to
     * compare the download against.
     */
    private static final byte[] APK = new byte[200_000];
    /** The Range header of each request for the APK, "" for none. */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String url;

    static {
        new Random(7).nextBytes(APK);
    }

    /** Serves APK at /game.apk in slow chunks, honouring Range; anything else is a 404. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; it is read back below to build url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (!exchange.getRequestURI().getPath().equals("/game.apk")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Only requests for /game.apk are recorded, so a 404 leaves the list unchanged.
            requests.add(range == null ? "" : range);
            int from = 0;
            if (range != null) {
                // Dropping every non-digit turns "bytes=123456-" into 123456, so only the start of
                // an open-ended range is read.
                from = Integer.parseInt(range.replaceAll("\\D", ""));
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (APK.length - 1) + "/" + APK.length);
            }
            // The body length is whatever remains from the start. From 123456 that is 76544 bytes,
            // sent with status 206; with no Range it is all 200000 bytes, sent with 200.
            exchange.sendResponseHeaders(range == null ? 200 : 206, APK.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // 20 chunks of 10,000 bytes, each followed by a 20 ms sleep, make a full send last
                // at least 400 ms, which leaves time to pause part way through.
                for (int i = from; i < APK.length; i += 10_000) {
                    out.write(APK, i, Math.min(10_000, APK.length - i));
                    out.flush();
                    Thread.sleep(20);
                }
            } catch (Exception e) {
                // The client paused and hung up.
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
        // Downloads may start on any network, and they do not start the installer on their own
        // unless a test changes these settings.
        UpdateAPK.getInstance().setWifiOnly(false);
        UpdateAPK.getInstance().setSilentDownload(true);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void waitForDownload() throws InterruptedException {
        // Polls every 10 ms for up to 1000 rounds, about 10 s, and then fails if the download is
        // still running.
        for (int i = 0; i < 1000 && JNI.update_isDownloading(); i++) {
            Thread.sleep(10);
        }
        assertFalse(JNI.update_isDownloading());
    }

    private byte[] downloaded() throws Exception {
        return Files.readAllBytes(new File(activity.getFilesDir(), "game.apk").toPath());
    }

    @Test
    public void downloadBringsTheWholeFile() throws Exception {
        assertTrue(JNI.update_download(url, "game.apk"));
        waitForDownload();
        assertEquals(100, JNI.update_getCurProgress());
        assertTrue(JNI.update_isDidDownload());
        // The stored path is returned only for the URL that was downloaded; a different URL gives
        // an empty string.
        assertEquals(new File(activity.getFilesDir(), "game.apk").getAbsolutePath(), JNI.update_getDownloadedPath("2.0", url));
        assertArrayEquals(APK, downloaded());
        assertEquals("", JNI.update_getDownloadedPath("2.0", url + "?v=3"));
    }

    @Test
    public void pausedDownloadResumesWithARange() throws Exception {
        JNI.update_download(url, "game.apk");
        // Waits for 10% progress, about 20,000 bytes, so that the pause leaves a partial file.
        for (int i = 0; i < 1000 && JNI.update_getCurProgress() < 10; i++) {
            Thread.sleep(5);
        }
        JNI.update_pauseDownload();
        waitForDownload();
        assertFalse(JNI.update_isDidDownload());
        long partial = new File(activity.getFilesDir(), "game.apk").length();
        assertTrue("partial " + partial, partial > 0 && partial < APK.length);
        JNI.update_resumeDownload();
        waitForDownload();
        assertTrue(JNI.update_isDidDownload());
        assertArrayEquals(APK, downloaded());
        // There must be exactly two requests: the first without a Range, and the resume asking for
        // bytes from the length already on disk.
        assertEquals(List.of("", "bytes=" + partial + "-"), requests);
    }

    @Test
    public void wifiOnlyDoesNotStartOnAMobileNetwork() {
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        JNI.update_setWifiOnly(true);
        JNI.update_download(url, "game.apk");
        assertFalse(JNI.update_isDownloading());
        // With Wi-Fi-only on and a mobile network, the download never reaches the server.
        assertTrue(requests.isEmpty());
    }

    @Test
    public void failedRequestEndsWithNoDownload() throws Exception {
        JNI.update_download(url.replace("game.apk", "missing.apk"), "game.apk");
        waitForDownload();
        assertFalse(JNI.update_isDidDownload());
        assertEquals("", JNI.update_getDownloadedPath("2.0", url));
    }

    @Test
    public void installStartsThePackageInstaller() throws Exception {
        JNI.update_download(url, "game.apk");
        waitForDownload();
        // In silent mode a finished download starts nothing. update_install then opens the file
        // with the APK MIME type.
        assertNull(nextStarted());
        JNI.update_install();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals(new File(activity.getFilesDir(), "game.apk").getAbsolutePath(), intent.getData().getPath());

        // Not silent: the install starts by itself once the download is complete.
        JNI.update_setSilentDownload(false);
        JNI.update_download(url, "game.apk");
        waitForDownload();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
    }
}
