/*
 * A subclass that implements onServerEvent and registers with EventBus gets each server event on
 * the main thread.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A subscriber type that SubscriberIndex names: it hears a server event (a phone's request through the local server). Nothing in the app is one of
 * these yet.
 */
public abstract class ServerEventPlayer {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public abstract void onServerEvent(ServerEvent event);
}
