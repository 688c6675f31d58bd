package com.telmenia.utils;

/**
 * An event for JNI.onEvent: type 0 is an EventItem, 1 an EventPay and 2 an EventWeb.
 */
public abstract class EventBase {
    public abstract int getEventType();
}
