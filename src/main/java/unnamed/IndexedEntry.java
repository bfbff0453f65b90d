/*
 * Holds either an index with its value or a pending format change; which form it is depends on the
 * constructor used.
 */
package unnamed;

/**
 * Two small records under one name: an index with the value it selects (a window index and its
 * period id, as a load event is addressed), and a format update waiting to be reported (the
 * format, the selection reason and the playback session it belongs to).
 */
public final class IndexedEntry {
    public final int index;
    public final Object value;
    public final Object format;
    public final int reason;
    public final String sessionId;

    /**
     * In this form format and sessionId are null and reason is 0.
     */
    public IndexedEntry(int index, Object value) {
        this.index = index;
        this.value = value;
        this.format = null;
        this.reason = 0;
        this.sessionId = null;
    }

    public IndexedEntry(Object format, int reason, String sessionId) {
        // An index of -1 marks the format form.
        this.index = -1;
        this.value = null;
        this.format = format;
        this.reason = reason;
        this.sessionId = sessionId;
    }
}
