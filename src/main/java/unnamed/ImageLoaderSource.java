/*
 * Creates view models for a ViewModelProvider.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

/**
 * A view model factory: builds the model of the given class for a ViewModelProvider.
 */
public interface ImageLoaderSource extends ViewModelProvider.Factory {
    BaseViewModel create(Class modelClass);
}
