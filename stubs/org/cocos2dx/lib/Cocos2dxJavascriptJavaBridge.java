/*
 * Stands in for Cocos2d-x's Cocos2dxJavascriptJavaBridge: there is no script engine in this build,
 * so the script that the game would run is logged.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
