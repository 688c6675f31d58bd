/*
 * Carries one URL for JNI.onEvent as event type 2, fixed by the constructor.
 */
package com.telmenia.utils;

public class EventWeb extends EventBase {
    private final String url;

    public EventWeb(String url) {
        this.url = url;
    }

    @Override
    public int getEventType() {
        return 2;
    }

    public String getUrl() {
        return url;
    }
}
