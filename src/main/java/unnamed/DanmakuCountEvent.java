/*
 * Carries a loaded danmaku count; post sends one on the default EventBus to whoever is registered.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/** How many danmaku the player has loaded, posted on the EventBus. */
public final class DanmakuCountEvent {
    public final int count;

    public DanmakuCountEvent(int count) {
        this.count = count;
    }

    public static void post(int count) {
        EventBus.getDefault().post(new DanmakuCountEvent(count));
    }
}
