package unnamed;

import androidx.lifecycle.LifecycleOwner;

/**
 * The owner of a saved state registry: a lifecycle owner whose lifecycle the registry attaches to.
 */
public interface StateRegistryOwner extends LifecycleOwner {
}
