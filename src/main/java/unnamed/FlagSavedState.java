package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/** A view's saved state with one flag (ParcelCreator kind 1 reads the flag after the base state). */
public final class FlagSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<FlagSavedState> CREATOR = new ParcelCreator(1);
    public boolean flag;

    public FlagSavedState(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeByte((byte) (flag ? 1 : 0));
    }
}
