/*
 * EventBus index data for one subscriber class. The handler descriptors are turned into
 * SubscriberMethodInfo objects once, in the constructor. They are passed to SimpleSubscriberInfo
 * with true as its flag that superclasses are checked as well.
 */
package unnamed;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * One subscriber class's entry in SubscriberIndex: EventBus's info of the class's handlers, each
 * given as a MultiHolder of kind 7 (method name, thread mode, event type).
 */
public final class SubscriberInfo extends SimpleSubscriberInfo {

    public final Class subscriberClass;

    public SubscriberInfo(Class subscriberClass, MultiHolder[] handlers) {
        super(subscriberClass, true, methodInfos(handlers));
        this.subscriberClass = subscriberClass;
    }

    private static SubscriberMethodInfo[] methodInfos(MultiHolder[] handlers) {
        SubscriberMethodInfo[] infos = new SubscriberMethodInfo[handlers.length];
        // Each MultiHolder must carry the method name in data, the event type in cache and the
        // ThreadMode in extra. A value of the wrong type fails here with ClassCastException.
        for (int i = 0; i < handlers.length; i++) infos[i] = new SubscriberMethodInfo((String) handlers[i].data, (Class) handlers[i].cache, (ThreadMode) handlers[i].extra);
        return infos;
    }
}
