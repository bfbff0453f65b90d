/*
 * Adds only constructors. The shorter ones pass -1 for the indices they are not given, so all
 * three build the same four-field period id.
 */
package unnamed;

/** A MediaPeriodId under the name the event dispatchers and the session tracker use. */
public final class PeriodId extends MediaPeriodId {

    public PeriodId(Object uid, long sequence) {
        super(uid, sequence, -1, -1);
    }

    public PeriodId(Object uid, long sequence, int groupIndex) {
        super(uid, sequence, groupIndex, -1);
    }

    public PeriodId(Object uid, long sequence, int groupIndex, int indexInGroup) {
        super(uid, sequence, groupIndex, indexInGroup);
    }
}
