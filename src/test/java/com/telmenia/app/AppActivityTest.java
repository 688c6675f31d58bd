/*
 * Checks what the game can read right after AppActivity starts, as StartedApp starts it: the
 * config sections, the share app id, the channel id, the authorize type list, a launch duration
 * under a minute, and the launch permission request.
 */
package com.telmenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.telmenia.utils.JNI;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;

public class AppActivityTest extends StartedApp {

    @Test
    public void startSetsUpWhatTheGameReads() {
        JSONObject config = JNI.getGameConfig();
        for (String section : new String[]{"ad", "auth", "balance", "share", "update", "pay", "device"}) {
            assertTrue(section, config.has(section));
        }
        assertEquals("qtt_app_id", config.optJSONObject("share").optString("appId"));
        assertEquals(1001, JNI.device_getChannelId());
        assertEquals("4", JNI.app_authorizeTypeList());
        int duration = JNI.app_getLaunchDuration();
        // The duration must be non-negative and under 60000 ms for a launch that has just run.
        assertTrue("duration " + duration, duration >= 0 && duration < 60_000);
        // Reads the permissions of the last requestPermissions call, which AppActivity.onCreate
        // makes with the keys of the launch permission map.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
    }
}
