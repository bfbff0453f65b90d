/*
 * Carries an animation view's fields through a Parcel. writeToParcel appends them after the base
 * view state, and the parcel constructor here reads only that base state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/** An animation view's saved state: which animation, how far, playing or not, and its repeats (kind 15). */
public final class AnimationSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<AnimationSavedState> CREATOR = new ParcelCreator(15);
    public String animationName;
    public float progress;
    public boolean isAnimating;
    public String imageAssetsFolder;
    public int repeatMode;
    public int repeatCount;

    public AnimationSavedState(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A Parcel has no field names, so any reader must take the same six values in this order:
        // string, float, int, string, int, int.
        super.writeToParcel(out, flags);
        out.writeString(animationName);
        out.writeFloat(progress);
        // The boolean goes out as an int, 1 for true and 0 for false.
        out.writeInt(isAnimating ? 1 : 0);
        out.writeString(imageAssetsFolder);
        out.writeInt(repeatMode);
        out.writeInt(repeatCount);
    }
}
