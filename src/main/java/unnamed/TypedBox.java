/*
 * Wraps a MediaTrackFormat as a TypedEntry whose getType always returns the same fixed code.
 */
package unnamed;

public final class TypedBox implements TypedEntry {
    public final MediaTrackFormat value;

    public TypedBox(MediaTrackFormat value) {
        this.value = value;
    }

    @Override
    public final int getType() {
        return 1718776947;
    }
}
