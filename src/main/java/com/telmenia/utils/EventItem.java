/*
 * Carries one module event for JNI.onEvent as six final fields set by the constructor and read
 * back through getters, so nothing changes them afterwards; data and msg stay null if the caller
 * passes null.
 */
package com.telmenia.utils;

import org.json.JSONObject;

public class EventItem extends EventBase {
    private final String modelName;
    private final String sdkName;
    private final String id;
    private final int code;
    private final JSONObject data;
    private final String msg;

    public EventItem(String modelName, String sdkName, String id, int code, JSONObject data, String msg) {
        this.modelName = modelName;
        this.sdkName = sdkName;
        this.id = id;
        this.code = code;
        this.data = data;
        this.msg = msg;
    }

    @Override
    public int getEventType() {
        // Type 0 is how a reader of getEventType tells this event from EventPay (1) and EventWeb
        // (2) before casting.
        return 0;
    }

    public String getModelName() {
        return modelName;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getID() {
        return id;
    }

    public int getCode() {
        return code;
    }

    public JSONObject getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
