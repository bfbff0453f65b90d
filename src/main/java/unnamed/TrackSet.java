/*
 * Value type compared by id and by element-wise equality of formats. hashCode is built from both,
 * so it stays consistent with equals.
 */
package unnamed;

import java.util.Arrays;

/**
 * A group of tracks of one kind offered together, by id.
 */
public final class TrackSet {
    public final String id;
    public final Object[] formats;

    public TrackSet(String id, Object... formats) {
        this.id = id;
        // The varargs array is stored as given, so changing its contents later also changes equals
        // and hashCode.
        this.formats = formats;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TrackSet && this.id.equals(((TrackSet) obj).id) && Arrays.equals(this.formats, ((TrackSet) obj).formats);
    }

    @Override
    public int hashCode() {
        return 31 * this.id.hashCode() + Arrays.hashCode(this.formats);
    }
}
