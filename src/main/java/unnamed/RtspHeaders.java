/*
 * get asks the stored HeaderMultimap for one value by name.
 */
package unnamed;

/** The headers of an RTSP message, copied from the builder that collected them. */
public final class RtspHeaders {
    public final HeaderMultimap values;

    public RtspHeaders(PauseRunnable builder) {
        this.values = HeaderMultimap.copyOf(builder.data);
    }

    public String get(String name) {
        return values.get(name);
    }
}
