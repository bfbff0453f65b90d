/*
 * Holds the listener as a plain Object; the receiver must cast it, so a wrong kind fails only at
 * that cast.
 */
package unnamed;

/**
 * A list adapter's link to whoever hears its clicks: a ClickDispatcher casts listener to the
 * screen or dialog of its kind (1 CollectActivity, 6 FileActivity, 20 ParseDialog, 23 VodListener).
 */
public class AdapterCallback {

    public final Object listener;

    public AdapterCallback(Object listener) {
        this.listener = listener;
    }
}
