/*
 * Both fields are final, so one instance can be shared across events without copying.
 */
package unnamed;

/** What a load was for: its data type and track type. */
public final class LoadData {
    public final int dataType;
    public final int trackType;

    public LoadData(int dataType, int trackType) {
        this.dataType = dataType;
        this.trackType = trackType;
    }
}
