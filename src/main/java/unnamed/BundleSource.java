/*
 * Lets a provider implement either toBundle or saveState; each default calls the other, so a
 * provider overrides at least one of them.
 */
package unnamed;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

/**
 * Gives the state to save as a Bundle: AndroidX's SavedStateProvider, whose implementations name
 * the method either toBundle or saveState.
 */
public interface BundleSource extends SavedStateRegistry.SavedStateProvider {

    default Bundle toBundle() {
        return saveState();
    }

    @Override
    default Bundle saveState() {
        return toBundle();
    }
}
