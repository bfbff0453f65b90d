package unnamed;

/**
 * Told about the messages of an RTSP channel; owner is the client the channel serves.
 */
public final class LoaderCallback {
    public final Object owner;
    public Exception lastError;

    public LoaderCallback(Object owner) {
        this.owner = owner;
    }

    // The channel failed while sending or receiving.
    public void onError(Exception e) {
        this.lastError = e;
    }
}
