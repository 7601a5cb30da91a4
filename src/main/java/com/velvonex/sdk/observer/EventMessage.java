/*
 * Carries one event: what holds an event code, and obj holds a payload that the observers here
 * cast to a Map.
 */
package com.velvonex.sdk.observer;

public class EventMessage {
    public int what;
    public Object obj;

    public EventMessage() {
    }

    public EventMessage(int what) {
        this.what = what;
    }

    public EventMessage(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }
}
