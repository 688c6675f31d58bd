/*
 * Builds a plain-text send Intent aimed at one package and starts it from Util.appContext, so
 * Util.initDeviceData must have run first.
 */
package com.telmenia.utils;

import android.content.Intent;

/**
 * Shares through the QQ and QZone apps with Android's send Intent, as plain text.
 */
public class QQ {

    public static void share2Friends(String title, String summary, String imageUrl, String targetUrl) {
        share("com.tencent.mobileqq", title, summary, targetUrl);
    }

    public static void share2QZone(String title, String summary, String imageUrl, String targetUrl) {
        share("com.qzone", title, summary, targetUrl);
    }

    private static void share(String packageName, String title, String summary, String targetUrl) {
        // Returns silently when the target app is not installed, so the caller gets no sign that
        // nothing was shared.
        if (!JNI.isApplicationExist(packageName)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The text puts the title, summary and link on three lines, such as "Win" then "Play now"
        // then the target URL.
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + summary + "\n" + targetUrl);
        // NEW_TASK is needed because the Intent is started from the application context, not from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Util.appContext.startActivity(intent);
    }
}
