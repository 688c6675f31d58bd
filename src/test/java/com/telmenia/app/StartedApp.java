package com.telmenia.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telmenia.authorize.Authorize;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** Starts the app through AppActivity, as Android does, and reads what the game's script got. */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedApp {
    protected AppActivity activity;

    @Before
    public void startApp() {
        // Sign-in state is a singleton; each test starts as a new process would.
        Authorize.setInstance(null);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The launch permission request is started as an activity; tests read the ones after it.
        shadowOf(activity.getApplication()).clearNextStartedActivities();
    }

    /** The web view on the activity's content, or null. */
    protected WebView webView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof WebView) {
                return (WebView) content.getChildAt(i);
            }
        }
        return null;
    }

    /** Makes a connected network of this type and subtype the active one. */
    protected void setNetwork(int type, int subtype) {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    protected void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /** The next activity Intent that the app started, or null. */
    protected Intent nextStarted() {
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages that reached the engine's script bridge, in order. */
    protected static List<JSONObject> messages() {
        idle();
        List<JSONObject> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            try {
                messages.add(new JSONObject(item.msg.substring(item.msg.indexOf('(') + 1, item.msg.lastIndexOf(')'))));
            } catch (JSONException e) {
                throw new AssertionError(item.msg, e);
            }
        }
        return messages;
    }

    protected static List<String> eventKeys() {
        List<String> keys = new ArrayList<>();
        for (JSONObject message : messages()) {
            keys.add(message.optString("eventKey"));
        }
        return keys;
    }

    protected static JSONObject message(String eventKey) {
        for (JSONObject message : messages()) {
            if (eventKey.equals(message.optString("eventKey"))) {
                return message;
            }
        }
        fail("no " + eventKey + " in " + messages());
        return null;
    }
}
