/*
 * Holds one event time per int flag in a SparseArray, so keys are not boxed.
 */
package unnamed;

import android.util.SparseArray;

/** Collects analytics events; eventTimes holds the last event time of each event flag. */
public final class AnalyticsCollector {
    public final SparseArray<EventTime> eventTimes = new SparseArray<>();
}
