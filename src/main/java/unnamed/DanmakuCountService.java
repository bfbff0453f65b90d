/*
 * Abstract EventBus subscriber for DanmakuCountEvent; a subclass gets each count on the main
 * thread.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A subscriber type that SubscriberIndex names: it hears how many danmaku the player has loaded. Nothing in the app is one of
 * these yet.
 */
public abstract class DanmakuCountService {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public abstract void onDanmakuCount(DanmakuCountEvent event);
}
