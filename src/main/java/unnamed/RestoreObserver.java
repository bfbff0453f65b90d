/*
 * Ties a SavedStateAttacher's enabled flag to the owner's lifecycle. It turns on at ON_START and
 * off at ON_STOP.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Allows an attached registry to save state only while its owner is started.
 */
public final class RestoreObserver implements LifecycleEventObserver {
    public final SavedStateAttacher attacher;

    public RestoreObserver(SavedStateAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Other events, such as ON_RESUME or ON_DESTROY, leave the flag as it is.
        if (event == Lifecycle.Event.ON_START) {
            this.attacher.enabled = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            this.attacher.enabled = false;
        }
    }
}
