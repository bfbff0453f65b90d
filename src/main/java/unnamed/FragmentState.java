/*
 * Rebuilt field by field from a parcel, so the reads must follow the writer's order exactly: class
 * name, who, fromLayout, id, container id, tag, arguments.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

/** A fragment's saved state: its class, who, where it sits, its tag and arguments (kind 12). */
public final class FragmentState {
    public final String className;
    public final String who;
    public final boolean fromLayout;
    public final int id;
    public final int containerId;
    public final String tag;
    public final Bundle arguments;

    public FragmentState(Parcel parcel) {
        this.className = parcel.readString();
        this.who = parcel.readString();
        // A boolean travels as an int, and any non-zero value reads as true.
        this.fromLayout = parcel.readInt() != 0;
        this.id = parcel.readInt();
        this.containerId = parcel.readInt();
        this.tag = parcel.readString();
        this.arguments = parcel.readBundle(FragmentState.class.getClassLoader());
    }
}
