package com.telmenia.bridge;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands messages to the game's script, which defines JavaToGame.onMessage.
 */
public class JavaToGame {

    public static void sendToGame(JSONObject message) {
        final String script = "JavaToGame.onMessage(" + message.toString() + ")";
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * putOpt drops null values, so a null data or errMsg leaves that key out of the message.
     */
    public static void sendEvent(String moduleName, String sdkName, String eventId, int code, JSONObject data, String errMsg) {
        JSONObject message = new JSONObject();
        try {
            message.putOpt("module", moduleName);
            message.putOpt("sdkName", sdkName);
            message.putOpt("eventKey", eventId);
            message.putOpt("code", code);
            message.putOpt("data", data);
            message.putOpt("errorMsg", errMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendToGame(message);
    }
}
