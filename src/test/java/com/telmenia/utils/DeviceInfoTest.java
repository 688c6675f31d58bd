/*
 * Calls the static JNI device, config, install and market methods on a started app and checks each
 * result against state the test sets first. That state is set through Robolectric shadows or
 * StartedApp helpers: the SIM operator, the active network, the device id, the phone-state
 * permission and the installed packages. Some calls set values that later calls read, such as the
 * UDID prefix, the user id, copied text, package-info strings and the launch time.
 */
package com.telmenia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.telmenia.app.StartedApp;
import com.telmenia.authorize.Authorize;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

public class DeviceInfoTest extends StartedApp {

    @Test
    public void versionComesFromTheManifest() {
        assertEquals("1.0.0", JNI.device_getVersion());
        assertEquals(1, JNI.device_getVersionCode());
    }

    @Test
    public void operatorComesFromTheSimsMccAndMnc() {
        TelephonyManager tm = activity.getSystemService(TelephonyManager.class);
        // By the MCC/MNC standard, "46001" is MCC 460 with MNC 01 and "31026" is MCC 310 with MNC
        // 26. The first is expected to give 2 and the second 0.
        shadowOf(tm).setSimOperator("46001");
        assertEquals(2, JNI.device_getOperator());
        shadowOf(tm).setSimOperator("31026");
        assertEquals(0, JNI.device_getOperator());
    }

    @Test
    public void networkTypeFollowsTheActiveNetwork() {
        // setNetwork takes a ConnectivityManager type and then a TelephonyManager subtype. Wi-Fi
        // gives NETWORK_WIFI from both the APN query and the network-type query.
        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        assertEquals(JNI.NETWORK_WIFI, JNI.device_getApnType());
        assertEquals(JNI.NETWORK_WIFI, JNI.app_getNetworkType());
        assertTrue(JNI.app_isNetworkConnected());
        // A mobile network with the LTE subtype must read as NETWORK_4G, so the network type
        // depends on the subtype as well as the connection type.
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(JNI.NETWORK_4G, JNI.app_getNetworkType());
        // With no active network both queries give NETWORK_NOTHING, and the bridge reports no
        // connection.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(JNI.NETWORK_NOTHING, JNI.device_getApnType());
        assertEquals(JNI.NETWORK_NOTHING, JNI.app_getNetworkType());
        assertFalse(JNI.app_isNetworkConnected());
    }

    @Test
    public void deviceInfoJoinsModelReleaseAndResolution() {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // The expected format is model|release|widthxheight: model M and release R on a 320 by 470
        // screen give "M|R|320x470".
        assertEquals(Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + width + "x" + height, JNI.device_getDeviceInfo());
    }

    @Test
    public void udidIsTheDeviceIdWithTheManifestPrefix() {
        // The UDID is the UUID.getUUID id with "tm_" in front; setting the prefix to an empty
        // string leaves the bare id.
        String deviceId = UUID.getUUID(activity);
        assertEquals("tm_" + deviceId, JNI.device_getUDID());
        JNI.device_setUdidPrex("");
        assertEquals(deviceId, JNI.device_getUDID());
    }

    @Test
    public void uuidIsPrefixAndUserOrDefaultPrefixAndDeviceId() {
        // With user id "42" and an empty prefix argument, the result is "uuid_42". With no user it
        // falls back to "guest_" plus the device id, and a second call must give the same string.
        Authorize.getInstance().setUserID("42");
        assertEquals("uuid_42", JNI.device_getUUID(""));
        Authorize.getInstance().setUserID(null);
        String guest = JNI.device_getUUID("");
        assertEquals("guest_" + UUID.getUUID(activity), guest);
        assertEquals(guest, JNI.device_getUUID(""));
    }

    @Test
    public void idfaIsTheOaidFromTheMsaSdk() {
        // The id is checked only for being present and stable: it must not be the text "null",
        // must not be empty, and must be equal on a second call.
        String idfa = JNI.device_getIDFA();
        assertNotEquals("null", idfa);
        assertFalse(idfa.isEmpty());
        assertEquals(idfa, JNI.device_getIDFA());
    }

    @Test
    public void copiedTextIsPasted() {
        // Copying returns true, and the same text is then pasted back.
        assertTrue(JNI.device_copyString("invite-123"));
        assertEquals("invite-123", JNI.device_getPasteString());
    }

    @Test
    public void imeiNeedsThePhoneStatePermission() {
        // The telephony shadow gives the device id only while its phone-state permission flag is
        // set. Without the permission the bridge must return an empty string, not null.
        ShadowTelephonyManager tm = shadowOf(activity.getSystemService(TelephonyManager.class));
        tm.setDeviceId("867530900000001");
        tm.setReadPhoneStatePermission(true);
        assertEquals("867530900000001", JNI.device_getIMEI());
        tm.setReadPhoneStatePermission(false);
        assertEquals("", JNI.device_getIMEI());
    }

    @Test
    public void packageInfoStringsAreKept() {
        // A stored key reads back its value; an unknown key gives the default that was passed in.
        assertTrue(JNI.device_setPackageInfoStringForKey("level", "7"));
        assertEquals("7", JNI.device_getPackageInfoStringForKey("level", "0"));
        assertEquals("0", JNI.device_getPackageInfoStringForKey("unknown", "0"));
    }

    @Test
    public void configStringsComeFromTheManifestMetaData() {
        // A key that is present returns its configured value, and a key that is absent yields the
        // default.
        assertEquals("qtt_extend_data", JNI.config_getStringForKey("QTT_EXTENDDATA", "def"));
        assertEquals("def", JNI.config_getStringForKey("NO_SUCH_KEY", "def"));
    }

    @Test
    public void checkInstallAsksThePackageManager() {
        // install registers a package with the package manager; an unknown name or an empty name
        // counts as not installed.
        install("com.example.market");
        assertTrue(JNI.apk_checkInstall("com.example.market"));
        assertFalse(JNI.apk_checkInstall("com.example.missing"));
        assertFalse(JNI.apk_checkInstall(""));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dip2pxUsesTheDensity() {
        // The xhdpi qualifier means a density of 2.0, so 15 dp becomes 15 × 2 = 30 px.
        assertEquals(30, JNI.native_dip2px(15));
    }

    @Test
    public void launchDurationCountsFromTheLaunchTime() {
        // The launch time is set 5000 ms back, so the duration is at least 5000. The upper bound
        // of 10000 leaves room for a slow run.
        JNI.app_setLaunchTime(System.currentTimeMillis() - 5000);
        int duration = JNI.app_getLaunchDuration();
        assertTrue("duration " + duration, duration >= 5000 && duration < 10000);
    }

    @Test
    public void deviceActionsVibrateToastAndTurnTheScreen() {
        JNI.device_vibrate(300);
        // The vibrator shadow records the 300 ms that was passed in.
        assertEquals(300, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
        JNI.device_toast("Saved!");
        idle();
        assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
        // Orientation codes 1 and 3 both request sensor landscape, and code 2 requests portrait.
        JNI.device_setOrientation(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        JNI.device_setOrientation(3);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        JNI.device_setOrientation(2);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void marketLinkOpensOnlyInAnInstalledMarket() {
        String uri = "market://details?id=com.telmenia.game";
        // While the market package is absent, the call returns false and starts nothing. Once that
        // package is installed, the call starts a VIEW intent for the URI, aimed at that package.
        assertFalse(JNI.rateToMarketApp(uri, "com.example.market"));
        assertNull(nextStarted());
        install("com.example.market");
        assertTrue(JNI.rateToMarketApp(uri, "com.example.market"));
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(uri), intent.getData());
        assertEquals("com.example.market", intent.getPackage());
    }
}
