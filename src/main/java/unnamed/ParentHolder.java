/*
 * Abstract subscriber whose one handler takes Object and is annotated for main-thread delivery.
 * Concrete subclasses supply the handling.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A subscriber type that SubscriberIndex names: it hears every event posted. Nothing in the app is one of
 * these yet.
 */
public abstract class ParentHolder {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public abstract void onSubscribe(Object event);
}
