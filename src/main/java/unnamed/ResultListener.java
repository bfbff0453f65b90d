/*
 * The three defaults chain together: onChanged calls onResult, and onResult calls onResultLoaded.
 * Overriding any one of them intercepts every value that passes below it.
 */
package unnamed;

import androidx.lifecycle.Observer;

/**
 * Receives the outcome of an asynchronous load: a loaded value, a search result, or a failure.
 * As an Observer it takes the values a view model's LiveValue delivers.
 */
public interface ResultListener extends Observer<Object> {
    // A listener that handles loaded values under the name onResultLoaded overrides that one.
    default void onResult(Object result) {
        onResultLoaded(result);
    }

    default void onResultLoaded(Object result) {
    }

    @Override
    default void onChanged(Object value) {
        onResult(value);
    }
}
