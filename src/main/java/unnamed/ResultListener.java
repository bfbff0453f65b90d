package unnamed;

/**
 * Receives the outcome of an asynchronous load: a loaded value, a search result, or a failure.
 */
public interface ResultListener {
    void onResult(Object result);
}
