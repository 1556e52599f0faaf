package com.sunday.eventbus;

import de.greenrobot.event.EventBus;

/**
 * Stand-in for the sunday event-bus helper: hands everything on to de.greenrobot EventBus 2.4.0,
 * whose subscribers are the onEventMainThread(...) methods.
 */
public class SDEventManager {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** Posts data under a string tag, read back with SDBaseEvent.getTagString(). */
    public static void post(Object data, String tag) {
        post(new SDBaseEvent(data, tag));
    }
}
