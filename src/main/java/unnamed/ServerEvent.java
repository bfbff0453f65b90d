/*
 * Wraps a local server request as an immutable event and posts it to the default EventBus.
 */
package unnamed;

import com.tornerix.android.tv.App;

import org.greenrobot.eventbus.EventBus;

/**
 * A request from the local server (a phone on the LAN), posted on the EventBus.
 */
public final class ServerEvent {

    public final ServerAction action;
    public final String text;

    public ServerEvent(ServerAction action, String text) {
        this.action = action;
        this.text = text;
    }

    // Posted from the main thread, where the subscribers take it.
    public static void post(ServerAction action, String text) {
        // The event object is created inside the posted task, on the main thread, not on the
        // caller's thread.
        App.post(() -> EventBus.getDefault().post(new ServerEvent(action, text)));
    }
}
