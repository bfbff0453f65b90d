package unnamed;

/** A listener of analytics events; the events cast it to the callbacks they need. */
public interface AnalyticsListener {
}
