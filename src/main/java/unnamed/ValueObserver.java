package unnamed;

import androidx.lifecycle.Observer;

/**
 * Observes a LiveData of any value.
 */
public interface ValueObserver extends Observer<Object> {
}
