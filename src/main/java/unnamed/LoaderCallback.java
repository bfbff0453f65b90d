/*
 * Records what the channel or a metadata load last reported. Each call overwrites the earlier
 * value.
 */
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

    // As the callback of a metadata load (emoji data): the loaded data, or why it failed.
    public Object loaded;

    public void onLoaded(Object data) {
        this.loaded = data;
    }

    public void onFailed(Throwable throwable) {
        // A Throwable that is not an Exception, such as an Error, is wrapped in a RuntimeException
        // so that lastError keeps one type.
        this.lastError = throwable instanceof Exception ? (Exception) throwable : new RuntimeException(throwable);
    }
}
