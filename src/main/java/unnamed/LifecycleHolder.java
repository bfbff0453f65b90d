/*
 * Narrows getLifecycle's return type so callers get the ProxyObserver without a cast.
 */
package unnamed;

/** A lifecycle owner whose lifecycle is a ProxyObserver it drives itself. */
public interface LifecycleHolder extends ObservedOwner {
    @Override
    ProxyObserver getLifecycle();
}
