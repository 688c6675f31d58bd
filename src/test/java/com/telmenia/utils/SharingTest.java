/*
 * Checks JNI's share and web-view calls on a started app. Shares to WeChat, QQ and QZone start an
 * activity only once the target package is installed. The web view is placed at fractions of its
 * parent, reloaded, removed and shown again. Started intents are read back through nextStarted().
 */
package com.telmenia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telmenia.app.StartedApp;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class SharingTest extends StartedApp {

    @Test
    public void webPageGoesToWeChatOnlyWhenItIsInstalled() {
        // The name "weixin" is checked against the package com.tencent.mm, so the share fails
        // until that package is installed.
        assertFalse(JNI.apk_checkInstall("weixin"));
        assertFalse(JNI.share_web2WX("https://example.com/invite", "Join me", "A new game", "", 0));
        install("com.tencent.mm");
        assertTrue(JNI.apk_checkInstall("weixin"));
        assertTrue(JNI.share_web2WX("https://example.com/invite", "Join me", "A new game", "", 1));
        Intent intent = nextStarted();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        String extras = intent.getExtras().toString();
        // The URL and the title are checked only as text somewhere in the string form of the
        // extras bundle.
        assertTrue(extras, extras.contains("https://example.com/invite") && extras.contains("Join me"));
    }

    @Test
    public void imageGoesToWeChatWithAThumbnail() throws Exception {
        File image = new File(activity.getFilesDir(), "shot.png");
        // A 300 by 200 PNG is written with ImageIO into the files dir. The share extras must name
        // its full path and carry a thumbdata entry.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", image);
        install("com.tencent.mm");
        assertTrue(JNI.share_image2WX(image.getAbsolutePath(), 0));
        String extras = nextStarted().getExtras().toString();
        assertTrue(extras, extras.contains(image.getAbsolutePath()) && extras.contains("thumbdata"));
    }

    @Test
    public void qqAndQZoneGetTheTextsWhenInstalled() {
        JNI.share_web2QQ("https://example.com/invite", "Join me", "A new game", "https://example.com/icon.png");
        assertNull(nextStarted());
        install("com.tencent.mobileqq");
        install("com.qzone");
        JNI.share_web2QQ("https://example.com/invite", "Join me", "A new game", "https://example.com/icon.png");
        JNI.share_web2QZone("https://example.com/zone", "Zone title", "Zone summary", "");
        // nextStarted() gives the newest intent first, so the QZone share, started last, comes out
        // before the QQ one.
        Intent qzone = nextStarted();
        Intent qq = nextStarted();
        assertEquals(Intent.ACTION_SEND, qq.getAction());
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        // The text is the title, the summary and the URL joined by newlines; the icon URL is not
        // part of it.
        assertEquals("Join me\nA new game\nhttps://example.com/invite", qq.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("com.qzone", qzone.getPackage());
        assertEquals("Zone title\nZone summary\nhttps://example.com/zone", qzone.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void webViewShowsAtItsFractionsLoadsAndGoes() {
        // Position and size are fractions of the parent's measured size, cut to int. For a 1000 by
        // 2000 parent that gives x = 100, y = 400, width = 500 and height = 500.
        assertTrue(JNI.webView_show("https://example.com/a", 0.1f, 0.2f, 0.5f, 0.25f));
        idle();
        WebView webView = webView();
        View content = (View) webView.getParent();
        assertEquals((int) (0.1f * content.getMeasuredWidth()), (int) webView.getX());
        assertEquals((int) (0.2f * content.getMeasuredHeight()), (int) webView.getY());
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        assertEquals((int) (0.5f * content.getMeasuredWidth()), params.width);
        assertEquals((int) (0.25f * content.getMeasuredHeight()), params.height);
        assertEquals("https://example.com/a", shadowOf(webView).getLastLoadedUrl());
        assertTrue(JNI.webView_updateUrl("https://example.com/b"));
        idle();
        assertEquals("https://example.com/b", shadowOf(webView).getLastLoadedUrl());
        JNI.webView_remove();
        idle();
        assertNull(webView());
        // After removal webView() is null, yet the no-argument show brings back the same WebView
        // instance, so removing keeps it for reuse.
        assertTrue(JNI.webView_show());
        idle();
        assertEquals(webView, webView());
    }

    @Test
    public void webViewWithEmptyPathChangesNothing() {
        // An empty path is refused and builds no view, so a later no-argument show has nothing to
        // show and also returns false.
        assertFalse(JNI.webView_show("", 0, 0, 1, 1));
        idle();
        assertNull(webView());
        assertFalse(JNI.webView_show());
    }
}
