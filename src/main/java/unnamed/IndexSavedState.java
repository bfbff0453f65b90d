/*
 * Saves a view's selected index as one int written after the base view state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/** A view's saved state with the selected index (kind 27). */
public final class IndexSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<IndexSavedState> CREATOR = new ParcelCreator(27);
    public int index;

    public IndexSavedState(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Any reader must take this int right after the base state.
        out.writeInt(index);
    }
}
