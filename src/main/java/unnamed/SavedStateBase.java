/*
 * Adds only the constructor that reads a state back from a Parcel with a given ClassLoader; each
 * view subclasses it.
 */
package unnamed;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/**
 * The base of the views' saved states: AndroidX's AbsSavedState, whose EMPTY_STATE stands for "no
 * superclass state".
 */
public abstract class SavedStateBase extends AbsSavedState {

    protected SavedStateBase(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
