/*
 * Listener contract with one callback, which is handed the source that wants more loading.
 */
package unnamed;

/**
 * Told when a loading source wants to load more.
 */
public interface LoadingCallback {
    void onContinueLoadingRequested(LoadingSource source);
}
