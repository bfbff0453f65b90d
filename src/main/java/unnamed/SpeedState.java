/*
 * Holds the current playback speed and the callbacks that receive it whenever notifyChanged is
 * called.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** A playback speed (1 is normal) and who wants to hear when it changes. */
public final class SpeedState {
    public float value = 1.0f;
    public final List<Consumer<Float>> listeners = new CopyOnWriteArrayList<>();

    // fromUser tells whether the user asked for the change; listeners get the new value.
    public void notifyChanged(boolean fromUser) {
        // The copy-on-write list lets a listener add or remove listeners during this loop without
        // a ConcurrentModificationException; the loop walks the list as it was when the loop
        // began.
        for (Consumer<Float> listener : listeners) {
            listener.accept(value);
        }
    }
}
