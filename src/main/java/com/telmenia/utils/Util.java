/*
 * Answers device and app questions from a Context: package version, SIM operator, screen size,
 * clipboard, device id, manifest meta-data, and string settings in the preferences file PREFS.
 * appContext and the channel id are static fields that initDeviceData and setChannelID set and
 * later calls read; the other methods keep no state between calls.
 */
package com.telmenia.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * Device and app facts for JNI. initDeviceData keeps the application context for the helpers whose
 * calls take none (UpdateAPK, WeChat, QQ).
 */
public class Util {
    private static final String TAG = "Util";
    /**
     * Name of the private SharedPreferences file that UUID and the key/value methods below share.
     */
    static final String PREFS = "telmenia";
    /**
     * Null until initDeviceData runs, so a helper that uses it before then fails with a
     * NullPointerException.
     */
    static Context appContext = null;
    /**
     * Stays 0 until setChannelID is called; getChannelID ignores its context and returns this
     * value.
     */
    private static int gChannelId = 0;

    public static void initDeviceData(Context ctx) {
        appContext = ctx.getApplicationContext();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package is rethrown unchecked, so getVersion and getVersionCode either
            // throw or return from a real PackageInfo.
            throw new IllegalStateException(e);
        }
    }

    public static String getVersion(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * 1 China Mobile, 2 China Unicom, 3 China Telecom, by the SIM's MCC and MNC; 0 for any other.
     */
    public static int getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm.getSimOperator();
        // A null operator gives 0, the same as an unknown one; an empty string reaches the default
        // case and also gives 0.
        if (operator == null) {
            return 0;
        }
        // Matches the five-digit MCC and MNC: "46001" is MCC 460 with MNC 01, so the result is 2.
        switch (operator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return 1;
            case "46001": case "46006": case "46009":
                return 2;
            case "46003": case "46005": case "46011":
                return 3;
            default:
                return 0;
        }
    }

    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width first, in pixels for the current orientation, as in "1080x2340".
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static void setChannelID(int channelId) {
        Log.i(TAG, "channel id = " + channelId);
        gChannelId = channelId;
    }

    public static int getChannelID(Context context) {
        return gChannelId;
    }

    public static String getSavePath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static boolean copyString(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        // Returns true on every path that does not throw.
        return true;
    }

    public static String getPasteString(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        // An empty clipboard, a clip with no items and an item without text all give "".
        return text == null ? "" : text.toString();
    }

    /**
     * "" when Android refuses the device id, as it does without READ_PHONE_STATE.
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String imei = tm.getDeviceId();
            // A null id from the platform also becomes "", so callers never get null.
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getConfigStringForKey(Context context, String key, String def) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Bundle.getString falls back to def when the key is absent or its value is not a
            // String, such as a number in the manifest.
            return metaData == null ? def : metaData.getString(key, def);
        } catch (PackageManager.NameNotFoundException e) {
            return def;
        }
    }

    public static String getPackageInfoStringForKey(Context context, String key, String def) {
        // Reads the PREFS preferences file that setPackageInfoStringForKey writes; def is returned
        // when the key is unset.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, def);
    }

    public static boolean setPackageInfoStringForKey(Context context, String key, String value) {
        // commit writes synchronously and returns whether the write reached storage, unlike the
        // apply that UUID uses.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
