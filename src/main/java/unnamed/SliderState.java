package unnamed;

import android.os.Parcel;
import android.view.View;

import java.util.ArrayList;

/** A slider's saved state: range, values, step and focus (ParcelCreator kind 4). */
public final class SliderState extends View.BaseSavedState {
    public float valueFrom;
    public float valueTo;
    public ArrayList values;
    public float stepSize;
    public boolean hasFocus;

    public SliderState(Parcel parcel) {
        super(parcel);
    }
}
