/*
 * Abstract EventBus subscriber. The MAIN thread mode makes onConfigEvent run on the main thread
 * whichever thread posted the event.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A subscriber type that SubscriberIndex names: it hears a config of a kind that has changed. Nothing in the app is one of
 * these yet.
 */
public abstract class ConfigEventHost {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public abstract void onConfigEvent(SingleValueHolder event);
}
