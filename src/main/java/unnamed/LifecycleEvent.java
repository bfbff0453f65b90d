/*
 * Mirrors Lifecycle.Event constant for constant.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

/** A lifecycle event, as androidx.lifecycle.Lifecycle.Event names them. */
public enum LifecycleEvent {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY;

    public Lifecycle.Event toEvent() {
        // The conversion goes by name, so each constant must be spelled exactly as in
        // Lifecycle.Event, and a name it lacks makes valueOf throw IllegalArgumentException.
        return Lifecycle.Event.valueOf(name());
    }
}
