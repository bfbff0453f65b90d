/*
 * Shared no-op handle: disposing does nothing, and it never accepts a child's cancellation,
 * returning false for every cause.
 */
package unnamed;

public final class NonDisposableHandle implements DisposableHandle, Disposable {

    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public void dispose() {
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return false;
    }

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}
