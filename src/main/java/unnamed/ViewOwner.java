package unnamed;

import androidx.lifecycle.LifecycleOwner;

/**
 * The owner of a fragment's view lifecycle.
 */
public interface ViewOwner extends LifecycleOwner {
}
