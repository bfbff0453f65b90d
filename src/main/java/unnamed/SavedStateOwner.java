/*
 * One method, returning the registry where saved state is registered and restored.
 */
package unnamed;

import androidx.savedstate.SavedStateRegistry;

/**
 * Owns a saved state registry.
 */
public interface SavedStateOwner {

    SavedStateRegistry savedStateRegistry();
}
