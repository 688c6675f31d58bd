/*
 * Exercises AdUtil, mostly through JNI, on a started app. Each test makes an ad call, then reads
 * back the JSON messages that reached the script bridge and checks their eventKey order,
 * positionId and code; for native ads it also checks the slot view's place, size and visibility.
 * messages() runs the main looper first, so posted work is done before each check.
 */
package com.telmenia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.nativead.api.ATNativeAdView;
import com.telmenia.app.AppActivity;
import com.telmenia.app.StartedApp;
import com.telmenia.base.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class AdUtilTest extends StartedApp {

    @Test
    public void loadAndShowVideoPlaysItThroughThenReloadsSilently() throws Exception {
        JNI.ad_loadAndShowVideo(12, 7, 0, "portrait", "");
        // A rewarded video reports its whole cycle in this order, and every message carries the
        // caller's positionId.
        assertEquals(Arrays.asList("ad_showed", "ad_award", "ad_finish", "ad_closed"), eventKeys());
        for (JSONObject message : messages()) {
            assertEquals(12, message.getInt("positionId"));
        }
        // addInfo.ritId carries the placement id that the video used.
        assertEquals("topon_video_id", message("ad_showed").getJSONObject("addInfo").getString("ritId"));
        // The reload after close is silent: the next show plays at once, with no load in between.
        JNI.ad_showVideo(13, 7, 0, "");
        // Four messages come from the first show and four from this one, so the eighth, at index
        // 7, carries the new position 13.
        assertEquals(8, messages().size());
        assertEquals(13, messages().get(7).getInt("positionId"));
    }

    @Test
    public void loadVideoThenShowVideoShowsIt() throws Exception {
        JNI.ad_loadVideo(4, 7, 0, "");
        // Loading alone sends nothing to the game; only the show reports.
        assertTrue(messages().isEmpty());
        JNI.ad_showVideo(4, 7, 0, "");
        assertEquals(Arrays.asList("ad_showed", "ad_award", "ad_finish", "ad_closed"), eventKeys());
    }

    @Test
    public void loadAndShowInterstitialShowsWithItsPositionAndReloadsAfterClose() throws Exception {
        JNI.ad_loadAndShowInterstitial(21, 3);
        // Interstitial events use dotted keys, unlike the video's underscored ones.
        assertEquals(Arrays.asList("ad.interstitialShowed", "ad.interstitialClosed"), eventKeys());
        assertEquals(21, message("ad.interstitialShowed").getInt("positionId"));
        assertEquals(21, message("ad.interstitialClosed").getInt("positionId"));
        // Reloaded after close, so a plain show plays at once.
        AdUtil.showInterstitial(22, 3);
        // The third message belongs to the new show and carries position 22.
        assertEquals(22, messages().get(2).getInt("positionId"));
    }

    @Test
    public void interstitialWithoutPlacementIdFailsToLoad() throws Exception {
        JNI.ad_showInterstitial("inter", 7);
        // With no placement id configured, the load reports code 500 instead of showing.
        assertEquals(500, message("ad.interstitialLoaded").getInt("code"));
    }

    @Test
    public void splashShowsThenItsLayoutIsGone() {
        JNI.ad_loadAndShowSplash(7, "portrait");
        message("ad.splashShowed");
        // The splash layout is removed after the show, so looking up its id finds nothing.
        assertNull(activity.findViewById(R.id.gdt_app_layout));
    }

    @Test
    public void nativeAdShowsAtItsFractionsAndReportsClickAndClose() throws Exception {
        AdUtil.loadNative();
        // The native load reports 200 before any show.
        assertEquals(200, message("ad.nativeLoaded").getInt("code"));
        AdUtil.showNative(5, 0.25, 0.1, 0.5, 0.2);
        assertEquals(5, message("ad.nativeShowed").getInt("positionId"));
        ATNativeAdView adView = findAdView(activity.findViewById(android.R.id.content));
        ViewGroup slot = (ViewGroup) adView.getParent();
        View main = (View) slot.getParent();
        assertEquals(View.VISIBLE, slot.getVisibility());
        // The slot's x is 0.25 of the parent's measured width, and its size is 0.5 by 0.2 of the
        // parent, truncated: on a 1080 px width, x is 270 and the width is 540.
        assertEquals((int) (0.25 * main.getMeasuredWidth()), (int) slot.getX());
        assertEquals((int) (0.5 * main.getMeasuredWidth()), slot.getLayoutParams().width);
        assertEquals((int) (0.2 * main.getMeasuredHeight()), slot.getLayoutParams().height);

        adView.getChildAt(0).performClick();
        assertEquals(5, message("ad.nativeClicked").getInt("positionId"));

        // The position rule: another slot's id leaves the ad alone, 0 matches any.
        AdUtil.setNativeVisible(6, false);
        // clearNative with another slot's id returns false and leaves the ad in place.
        assertFalse(AdUtil.clearNative(6));
        // Visibility changes are posted, so the looper must run before each check.
        idle();
        assertEquals(View.VISIBLE, slot.getVisibility());
        AdUtil.setNativeVisible(0, false);
        idle();
        assertEquals(View.GONE, slot.getVisibility());
        AdUtil.setNativeVisible(5, true);
        idle();
        assertEquals(View.VISIBLE, slot.getVisibility());

        adView.getChildAt(1).performClick();
        assertEquals(5, message("ad.nativeClosed").getInt("positionId"));
        // Closing leaves the slot INVISIBLE rather than GONE, and a new load follows, hence the
        // second nativeLoaded.
        assertEquals(View.INVISIBLE, slot.getVisibility());
        assertEquals(Arrays.asList("ad.nativeLoaded", "ad.nativeShowed", "ad.nativeClicked", "ad.nativeClosed",
                "ad.nativeLoaded"), eventKeys());
    }

    @Test
    public void nativeAdOnAReopenedGameScreenShowsOnThatScreen() {
        AdUtil.loadNative();
        // A new game screen in the same process, as after a turn of the orientation.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // No native container on this screen yet: hiding and clearing leave the app running, and
        // clearing loads one.
        JNI.ad_setNativeVisible(0, true);
        // On a new screen that has no native container yet, clearNative still returns true and
        // loads an ad.
        assertTrue(AdUtil.clearNative(0));
        idle();
        AdUtil.showNative(5, 0.25, 0.1, 0.5, 0.2);
        // The ad appears in the new activity's content, not the old one's.
        assertNotNull(findAdView(activity.findViewById(android.R.id.content)));
    }

    @Test
    public void topOnParamsReachTheSdk() {
        // The register day and channel go into the SDK's custom map, which is checked through the
        // SDK's last log line.
        JNI.ad_setTopOnParams(3, 1001);
        String logged = ShadowLog.getLogsForTag("ATSDK").get(ShadowLog.getLogsForTag("ATSDK").size() - 1).msg;
        assertTrue(logged, logged.startsWith("initCustomMap") && logged.contains("registerDay=3") && logged.contains("channel=1001"));
    }

    /**
     * Searches the view tree depth-first for the first ATNativeAdView and returns null when there
     * is none.
     */
    private static ATNativeAdView findAdView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ATNativeAdView) {
                return (ATNativeAdView) child;
            }
            ATNativeAdView found = child instanceof ViewGroup ? findAdView((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
