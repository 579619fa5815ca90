/*
 * Thin wrappers over EventBus.getDefault(); a posted event reaches the subscribers registered on
 * that default bus, and a subscriber registered here should be unregistered here too.
 */
package common.core.base.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's events go through the default EventBus.
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
