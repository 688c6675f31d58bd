/*
 * Sends events and scene changes through JNI.getInstance() and checks what reaches the game side.
 * Sent messages are read back as JSON through messages() and message(key), and a web event is
 * checked through the web view it opens.
 */
package com.telmenia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.telmenia.app.StartedApp;

import org.json.JSONObject;
import org.junit.Test;

public class JavaToGameTest extends StartedApp {

    @Test
    public void eventItemReachesTheGameWithItsFields() throws Exception {
        // The first event sets every field, and the second leaves data and errorMsg null. The
        // messages keep that order, and null fields are left out of the JSON instead of being
        // written as null.
        JNI.getInstance().onEvent(new EventItem("pay", "wx", "pay.done", 201, new JSONObject().put("n", 3), "late"));
        JNI.getInstance().onEvent(new EventItem("pay", "wx", "pay.none", 500, null, null));
        assertEquals(2, messages().size());
        JSONObject message = messages().get(0);
        assertEquals("pay", message.getString("module"));
        assertEquals("wx", message.getString("sdkName"));
        assertEquals("pay.done", message.getString("eventKey"));
        assertEquals(201, message.getInt("code"));
        assertEquals(3, message.getJSONObject("data").getInt("n"));
        assertEquals("late", message.getString("errorMsg"));
        assertFalse(messages().get(1).has("data"));
        assertFalse(messages().get(1).has("errorMsg"));
    }

    @Test
    public void webEventShowsTheWebViewWithItsUrl() {
        JNI.getInstance().onEvent(new EventWeb("https://example.com/news"));
        idle();
        assertEquals("https://example.com/news", shadowOf(webView()).getLastLoadedUrl());
    }

    @Test
    public void enterSceneSendsTheSceneAsErrorMsg() throws Exception {
        // The scene name is sent under the key app.enterScene, in errorMsg, with code 200.
        JNI.getInstance().enterScene("s1");
        JSONObject message = message("app.enterScene");
        assertEquals("s1", message.getString("errorMsg"));
        assertEquals(200, message.getInt("code"));
    }

    @Test
    public void nullEventSendsNothing() {
        // A null event is dropped, and no message is sent.
        JNI.getInstance().onEvent(null);
        assertTrue(messages().isEmpty());
    }
}
